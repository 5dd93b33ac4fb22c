/*
 * Shows a mixed list of BookLaterHeader and DoctorTimeSlotItem entries in a grid, where headers
 * fill a whole row. Each slot row is bound to a TimeSlotItemViewModel that holds this adapter and
 * the row position. Through it, toggleSelection keeps at most one slot selected by setting the
 * items' selected flags in place and refreshing the changed rows. It then passes the chosen slot
 * time and schedule id, or empty strings on deselect, to the reschedule activity's viewModel.
 */
package com.velrelor.adapter.bookLaterExpanded

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.velrelor.activity.rescheduleAppointment.RescheduleAppointmentActivity
import com.velrelor.binding.AvailabilityBinding
import com.velrelor.binding.HeaderBinding
import com.velrelor.model.DoctorTimeSlotItem
import com.velrelor.viewmodel.TimeSlotItemViewModel
import com.velrelor.R

class BookLaterAdapter(private val activity: RescheduleAppointmentActivity,
                       private val dataList: ArrayList<Any>, gridLayoutManager: GridLayoutManager) : RecyclerView.Adapter<BookLaterAdapter.ViewHolder>() {
    /**
     * -1 (no list position) marks "no slot selected" for both positions.
     */
    private var selectedPosition = -1
    private var previousPosition = -1
    private var selectedSlotTime = ""
    private var selectedScheduleId = ""

    /**
     * The span lookup is installed on the manager given to the constructor, so the adapter must be
     * shown with that same manager. With spanCount 3, a header takes 3 cells and each slot takes
     * 1.
     */
    init {
        // Headers take the full row, time slots one cell each
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (isHeader(position))
                    gridLayoutManager.spanCount
                else
                    1
            }
        }
    }

    private fun isHeader(position: Int): Boolean {
        return dataList[position] is BookLaterHeader
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * viewType is a layout id from getItemViewType. Any value other than the child layout inflates
     * a header row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookLaterAdapter.ViewHolder {
        when {
            viewType == R.layout.row_book_later_child -> {
                val binding: AvailabilityBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                        R.layout.row_book_later_child, parent, false)
                return BookLaterAdapter.ViewHolder(binding)
            }
            else -> {
                val binding: HeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                        R.layout.row_book_later_header, parent, false)
                return BookLaterAdapter.ViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: BookLaterAdapter.ViewHolder, position: Int) {
        when {
            // The holder's concrete binding type decides how the item at this position is cast and
            // bound.
            holder.binding is HeaderBinding -> {
                val binding = holder.binding
                val headerData = dataList[position] as BookLaterHeader
                binding.tvHeader.text = headerData.name
            }
            holder.binding is AvailabilityBinding -> {
                val binding = holder.binding
                val data = dataList[position] as DoctorTimeSlotItem
                // A new view model is built on every bind, so it always carries the current
                // position.
                binding.availability = TimeSlotItemViewModel(this,
                        data, position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isHeader(position))
            R.layout.row_book_later_header
        else
            R.layout.row_book_later_child
    }

    /**
     * Sets only the field. Item selected flags and the displayed rows are left as they are.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun toggleSelection(layoutPosition: Int) {
        if (selectedPosition != layoutPosition) {
            selectedPosition = layoutPosition
            // Walks every item, so a stale selected flag anywhere in the list is cleared and its
            // index is recorded as previousPosition.
            dataList.forEachIndexed { index, item ->
                run {
                    if (item is DoctorTimeSlotItem) {
                        if (index == layoutPosition) {
                            selectedSlotTime = item.slotTime!!
                            selectedScheduleId = item.scheduleId!!
                            item.selected = true
                        } else if (item.selected) {
                            previousPosition = index
                            item.selected = false
                        }
                    }
                }
            }
            // Example: slot 2 is selected and slot 5 is tapped. Item 2 is cleared and
            // previousPosition becomes 2. Rows 2 and 5 are refreshed, and the view model receives
            // slot 5's time and schedule id. previousPosition is not reset between calls, so it
            // keeps the last index cleared.
            if (previousPosition != -1)
                notifyItemChanged(previousPosition)
            notifyItemChanged(layoutPosition)
            activity.viewModel.selectTimeSlot(selectedSlotTime, selectedScheduleId)
        } else {
            // Tapping the slot that is already selected clears it and sends empty strings, which
            // marks that nothing is chosen.
            selectedPosition = -1
            (dataList[layoutPosition] as DoctorTimeSlotItem).selected = false
            notifyItemChanged(layoutPosition)
            activity.viewModel.selectTimeSlot("", "")
        }
    }

    /**
     * Holds either binding type; onBindViewHolder checks which one it is.
     */
    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
