/*
 * Shows one ProjectModel read from the intent's "projectItem" extra: its title becomes the window
 * title, its content fills the text view, and its video URL loads into a VideoView with playback
 * controls and starts at once.
 */
package cn.telsarex.android.ke3

import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView

import androidx.fragment.app.FragmentActivity

/**
 * 项目详情：标题、说明文字和讲解视频
 */
class DetailActivity : FragmentActivity(R.layout.activity_detail) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher must put a ProjectModel under this key; a missing extra or one of another
        // type makes the cast throw.
        val projectItem = intent.getSerializableExtra("projectItem") as ProjectModel
        title = projectItem.title
        findViewById<TextView>(R.id.tv_content).text = projectItem.content
        val videoView = findViewById<VideoView>(R.id.vv_video)
        videoView.setMediaController(MediaController(this))
        videoView.setVideoURI(Uri.parse(projectItem.videoUrl))
        videoView.start()
    }
}
