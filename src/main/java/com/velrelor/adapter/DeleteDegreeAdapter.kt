package com.velrelor.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velrelor.activity.DegreeRemoveListener
import com.velrelor.model.Degree
import com.velrelor.R

/**
 * Lists degrees for removal. The context must implement DegreeRemoveListener, or the cast in init
 * throws ClassCastException.
 */
class DeleteDegreeAdapter(
    private val context: Context,
    val list: List<Degree>
) : RecyclerView.Adapter<DeleteDegreeAdapter.DeleteDegreeViewHolder>() {

    val listener: DegreeRemoveListener


    init {
        this.listener = context as DegreeRemoveListener
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: DeleteDegreeViewHolder, position: Int) {
        (holder.degreeName).text =
            Editable.Factory().newEditable(list[position].sortName)
        holder.degreeName.setOnClickListener {
            try {
                // Deletion is left to the listener, using the row's position at the time of the tap.
                // Exceptions are logged, not rethrown.
                listener.onDegreeRemoved(list[holder.adapterPosition], holder.adapterPosition)
            } catch (e: Exception) {
                Log.e("------------", "123345456")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeleteDegreeViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.row_item_degree_delete, parent, false)
        return DeleteDegreeViewHolder(view)
    }

    class DeleteDegreeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val degreeName = view.findViewById<TextView>(R.id.itemSelect)
    }

}
