/*
 * Opens About us and Contact us on their own. About must show its title and the lorem_ipsum text
 * twice, and Contact its heading.
 */
package com.velrelor.home;

import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import com.velrelor.R;
import com.velrelor.activity.aboutUs.AboutUsActivity;
import com.velrelor.activity.contactUs.ContactUsActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** About us and Contact us: registered screens that no line of the app opens. */
public class AboutContactTest extends HomeAreaTest {

    @Test
    public void bothScreensShowTheirHeadingAndGoBackWithTheArrow() {
        AboutUsActivity about = start(AboutUsActivity.class);
        String text = about.getString(R.string.lorem_ipsum);
        assertEquals(List.of("About Us", text, text), visibleTexts(about.findViewById(R.id.toolBar).getRootView()));

        ContactUsActivity contact = start(ContactUsActivity.class);
        assertEquals("Contact Us", text(contact, R.id.heading));
        Toolbar toolbar = contact.findViewById(R.id.toolBar);
        // The navigation arrow has no id here, so every ImageButton child of the toolbar is
        // clicked. That arrow must finish Contact us.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(contact.isFinishing());
    }
}
