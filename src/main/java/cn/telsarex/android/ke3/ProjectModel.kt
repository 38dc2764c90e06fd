package cn.telsarex.android.ke3

import java.io.Serializable

/**
 * 科目三项目：标题、说明、视频地址和样式类型（0..3）
 */
data class ProjectModel(
    val title: String,
    val content: String,
    val videoUrl: String,
    val type: Int
) : Serializable
