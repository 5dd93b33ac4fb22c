/*
 * Checks the earnings screen: on open it sums this month's completed visits, and a picked from/to
 * range lists the paid visits with a total and a count. The expected figures for the month are
 * recomputed from the seeded appointments, so the check holds whatever dates the seed holds. The
 * range checks run picks through the date pickers in order, from date before to date, to cover the
 * refusals and an empty range.
 */
package com.velrelor.appointments;

import com.velrelor.R;
import com.velrelor.activity.paymenthistory.PaymentHistoryActivity;
import com.velrelor.util.PreferenceHelper;

import org.junit.Test;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import apistub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EarningsTest extends AppointmentsTest {
    @Test
    public void thisMonthFirstThenAPickedRange() {
        signIn();
        // what the seed holds for this month: completed visits dated in it
        int count = 0;
        double total = 0;
        for (Store.Appointment appointment : server.appointments(DOCTOR_ID)) {
            if (appointment.status.equals("Completed") && YearMonth.from(
                    LocalDate.parse(appointment.appDate, DateTimeFormatter.ofPattern("dd-MM-yyyy"))).equals(YearMonth.now())) {
                count++;
                total += Double.parseDouble(appointment.consultFee);
            }
        }
        PaymentHistoryActivity activity = start(PaymentHistoryActivity.class);
        List<String> texts = texts(activity);
        assertTrue(texts.contains("My Earnings"));
        assertTrue(texts.contains(String.valueOf(count)));
        // Locale.ROOT keeps a dot as the decimal mark, so a total of 1200 becomes the rupee sign
        // followed by 1200.00.
        assertTrue(texts.contains(String.format(Locale.ROOT, "\u20b9%.2f", total)));

        LocalDate today = LocalDate.now();
        click(activity, R.id.fromDate);
        // A from date with no to date yet only asks for the to date.
        pickDate(today.minusDays(10));
        assertEquals("Please Select To Date", latestToast());
        click(activity, R.id.toDate);
        // A to date one day before the from date is refused.
        pickDate(today.minusDays(11));
        assertEquals("To Date Must be greater than From Date", latestToast());
        click(activity, R.id.toDate);
        // A range from ten days ago to today lists 56 and 57 at 500 and 700, adding up to 1200.00
        // over 2 visits.
        pickDate(today);
        texts = texts(activity);
        // The chosen from date is written unpadded as d-M-yyyy.
        assertTrue(texts.contains(today.minusDays(10).format(DateTimeFormatter.ofPattern("d-M-yyyy"))));
        assertTrue(texts.containsAll(List.of("APP0056", "APP0057", "Rs 500.00", "Rs 700.00", "\u20b91200.00", "2")));

        click(activity, R.id.fromDate);
        // Moving the from date to yesterday leaves nothing in range, so the list empties and the
        // total and count drop to zero.
        pickDate(today.minusDays(1));
        texts = texts(activity);
        assertTrue(texts.containsAll(List.of("No record found", "\u20b90.00", "0")));
        assertFalse(texts.contains("APP0056"));
    }

    @Test
    public void theServersRefusalIsShown() {
        signIn();
        PaymentHistoryActivity activity = start(PaymentHistoryActivity.class);
        click(activity, R.id.fromDate);
        pickDate(LocalDate.now());
        // a doctor the server does not know
        PreferenceHelper.saveString(activity, "userId", "999");
        click(activity, R.id.toDate);
        pickDate(LocalDate.now());
        assertTrue(texts(latestDialog()).contains("No user found with this user id"));
    }
}
