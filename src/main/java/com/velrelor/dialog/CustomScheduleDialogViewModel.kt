/*
 * Backs a dialog where the user picks weekdays for a custom schedule on AddNewScheduleActivity.
 * Checkbox changes arrive through setDayChecked and only set the seven day flags; nothing else is
 * computed until Done is pressed. On Done the flags are read in Monday-to-Sunday order to rebuild
 * a display string, a code string, the selectedDays list and a count, and the results are written
 * into the activity's view model. The dialog itself is held by that view model, so every close
 * path dismisses it there.
 */
package com.velrelor.dialog

import android.databinding.BaseObservable
import android.util.Log
import android.view.View
import com.velrelor.activity.addNewSchedule.AddNewScheduleActivity
import com.velrelor.util.showToast
import com.velrelor.R

class CustomScheduleDialogViewModel(context: AddNewScheduleActivity) : BaseObservable() {

    val activity: AddNewScheduleActivity = context

    var mon : Boolean = false

    var tue : Boolean = false

    var wed : Boolean = false

    var thu : Boolean = false

    var fri : Boolean = false

    var sat : Boolean = false

    var sun : Boolean = false

    /**
     * dayCount, daysText and daysCodes are reset at the start of each Done press, so they only
     * describe the latest press.
     */
    private var dayCount = 0

    /**
     * Holds the short day codes from the last Done press, in weekday order. It is emptied again
     * when all seven days were picked.
     */
    val selectedDays = ArrayList<String>()

    private var daysText : String = ""

    private var daysCodes : String = ""



    /**
     * Maps each checkbox id to its flag, and an id not listed is ignored. The flags are never
     * reset here, so they carry over between showings of the dialog for as long as this instance
     * lives.
     */
    fun setDayChecked(view : View, checked:Boolean){

         when(view.id){

             R.id.checkMon -> mon = checked

             R.id.checkTue -> tue  = checked

             R.id.checkWed -> wed = checked

             R.id.checkThi -> thu = checked

             R.id.checkFri -> fri =checked

             R.id.checkSat -> sat = checked

             R.id.checkSun -> sun = checked

        }
    }


    override fun toString(): String {
        return "CustomScheduleDialogViewModel(mon=$mon, tue=$tue, wed=$wed, thu=$thu, fri=$fri, sat=$sat, sun=$sun)"
    }

    fun onClick(): View.OnClickListener {

        return object : View.OnClickListener {

            override fun onClick(v: View) {


                // Logs the current day flags on every click, whatever view was clicked.
                Log.e(">> ",this@CustomScheduleDialogViewModel.toString())

                when (v.id) {

                    R.id.close -> {

                        activity.viewModel.customScheduleDialog!!.dismiss()

                    }
                    R.id.btnCancel -> {

                        activity.viewModel.customScheduleDialog!!.dismiss()


                    }
                    R.id.btnDone -> {

                        // All derived values are rebuilt from scratch, so a day unchecked since
                        // the last press drops out.
                        daysText = ""

                        selectedDays.clear()

                        daysCodes = ""

                        dayCount = 0

                        if (mon){

                             val day  = activity.getString(R.string.monday)

                            // Each day's label is appended at most once per press, followed by ",
                            // " so that the labels stay separated.
                            if (!daysText.contains(day,ignoreCase = true)){

                                daysText+= activity.getString(R.string.monday) + ", "

                            }

                            // daysCodes keeps a trailing comma; for example, Mon and Wed give
                            // "Mon,Wed,".
                            daysCodes+= "Mon" + ","
                            
                            selectedDays.add("Mon")
                            
                            dayCount++

                        }

                        if (tue){

                            val day  = activity.getString(R.string.tuesday)

                            if (!daysText.contains(day,ignoreCase = true)){

                                daysText+= activity.getString(R.string.tuesday) + ", "
                            }
                            daysCodes+= "Tue" + ","

                            selectedDays.add("Tue")

                            dayCount++

                        }

                        if (wed){

                            val day  = activity.getString(R.string.wednesday)

                            if (!daysText.contains(day,ignoreCase = true)){

                                daysText+= activity.getString(R.string.wednesday) + ", "
                            }
                            daysCodes+= "Wed" + ","

                            selectedDays.add("Wed")

                            dayCount++
                        }


                        if (thu){

                            val day  = activity.getString(R.string.thursday)

                            if (!daysText.contains(day,ignoreCase = true)){

                                daysText+= activity.getString(R.string.thursday) + ", "
                            }
                            daysCodes+= "Thu" + ","

                            selectedDays.add("Thu")

                            dayCount++
                        }


                        if (fri){

                            val day  = activity.getString(R.string.friday)
                            if (!daysText.contains(day,ignoreCase = true)){

                                daysText+= activity.getString(R.string.friday) + ", "
                            }
                            daysCodes+= "Fri" + ","

                            selectedDays.add("Fri")

                            dayCount++
                        }


                        if (sat){

                            val day  = activity.getString(R.string.saturday)

                            if (!daysText.contains(day,ignoreCase = true)){

                                daysText+= activity.getString(R.string.saturday) + ", "

                            }
                            daysCodes+= "Sat" + ","

                            selectedDays.add("Sat")

                            dayCount++
                        }


                        if (sun){

                            val day  = activity.getString(R.string.sunday)

                            if (!daysText.contains(day,ignoreCase = true)){

                                daysText+= activity.getString(R.string.sunday) + ", "
                            }
                            daysCodes+= "Sun" + ","

                            selectedDays.add("Sun")

                            dayCount++
                        }


                        // When no day is checked, daysText stays empty, so a toast is shown and
                        // the dialog stays open.
                        if (daysText == ""){

                            showToast("Please Select Atleast One Day",activity)

                        }else{

                            activity.viewModel.formData.weekDaysCustom = true

                            // With all seven days checked, the codes and the per-day list are
                            // dropped, the everyday label replaces the list of names, and
                            // weekDaysCustom goes back to false.
                            if (dayCount == 7){

                                daysCodes = ""

                                selectedDays.clear()

                                daysText = activity.getString(R.string.everyday)

                                activity.viewModel.formData.weekDaysCustom = false

                            }


                            // When everyday was chosen this block is skipped, so weekDays keeps
                            // whatever it held before.
                            if (daysText != activity.getString(R.string.everyday)){

                                activity.viewModel.weekDays.clear()

                                activity.viewModel.weekDays.addAll(selectedDays)

                            }



                            // weeklySchedule gets only the text before the first comma, which is
                            // the first checked day's label. With Mon and Wed checked, daysText is
                            // the monday label, ", ", the wednesday label, ", ", so weeklySchedule
                            // is the monday label alone. A single day is cut at its own trailing
                            // comma the same way. The everyday label has no appended comma, so it
                            // is stored whole, trimmed, if it holds none.
                            val indexOfComma = daysText.trim().indexOf(",")

                            if (indexOfComma > 0){

                                try {

                                    activity.viewModel.formData.weeklySchedule = daysText.trim().substring(0,indexOfComma)

                                }catch (e:Exception){

                                }

                            }else{

                                activity.viewModel.formData.weeklySchedule = daysText.trim()

                            }


                            // The bound views of the activity's model are refreshed before the
                            // dialog closes.
                            activity.viewModel.notifyChange()

                            activity.viewModel.customScheduleDialog!!.dismiss()

                        }


                    }

                }

            }
        }

    }
}
