package com.velrelor.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.velrelor.activity.DegreeCheckListener
import com.velrelor.model.Degree
import com.velrelor.R

/**
 * Lists degrees with checkboxes. The context must implement DegreeCheckListener, or the cast in init
 * throws ClassCastException.
 */
class SelectDegreeAdapter(
    private val context: Context,
    val list: List<Degree>
) : RecyclerView.Adapter<SelectDegreeAdapter.SelectDegreeViewHolder>() {
    var listener: DegreeCheckListener

    init {
        this.listener = context as DegreeCheckListener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: SelectDegreeViewHolder, position: Int) {

        // Checked state is read from the model so a recycled row shows this item's selection.
        // The listener of the row's previous item is removed first, so that item is not changed.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = list[position].selected
        holder.checkBox.text = Editable.Factory().newEditable(list[position].sortName)
        // Writes the new state into the Degree before notifying the listener, so a later rebind
        // reflects it.
        holder.checkBox.setOnCheckedChangeListener{v, isChecked ->
            list[position].selected = isChecked
            listener.onDegreeChecked(list[position], isChecked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectDegreeViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_item_degree, parent, false)
        return SelectDegreeViewHolder(view)
    }

    class SelectDegreeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameView = view.findViewById<TextView>(R.id.itemDegreeName)
        val checkBox = view.findViewById<CheckBox>(R.id.itemCheck)
    }
}
