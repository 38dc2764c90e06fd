/*
 * Binds a list of ProjectModel to rows inflated from a layout given by the caller, setting each
 * row's title and a background colour chosen by the item's type. Row taps go to one replaceable
 * listener with the adapter, the tapped view and its position.
 */
package cn.telsarex.android.ke3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * 项目列表适配器：显示每项的标题，背景色随项目类型变化
 */
class ProjectTypeAdapter(
    private val layoutResId: Int,
    private val data: List<ProjectModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Indexed by ProjectModel.type, so type must be 0..3; for example type 2 gives
     * R.color.project_type_2.
     */
    private val typeColors = intArrayOf(
        R.color.project_type_0, R.color.project_type_1, R.color.project_type_2, R.color.project_type_3
    )
    private var onItemClickListener: ((ProjectTypeAdapter, View, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (adapter: ProjectTypeAdapter, view: View, position: Int) -> Unit) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        val holder = object : RecyclerView.ViewHolder(view) {}
        // The position is read from the holder at tap time, not fixed at creation, because a
        // holder is rebound to other positions; with no listener set, taps do nothing.
        view.setOnClickListener { onItemClickListener?.invoke(this, it, holder.bindingAdapterPosition) }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.title
        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, typeColors[item.type]))
    }

    override fun getItemCount() = data.size
}
