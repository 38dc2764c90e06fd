/*
 * Robolectric tests that launch MainActivity on a tall screen, then check the grid's order,
 * colours and two-column placement. They also tap a row, check that this starts DetailActivity
 * with that item, and launch it from the same intent to check its title, text and video URI.
 */
package cn.telsarex.android.ke3

import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import android.widget.VideoView

import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class ProjectTypeFragmentTest {
    private val titles = listOf(
        "上车准备", "夜间行驶", "起步", "路口右转弯", "掉头", "直行通过路口", "路口左转弯", "通过公交车站",
        "加减挡操作", "会车", "超车", "直线行驶", "变更车道", "通过人行横道", "通过学校区域", "靠边停车"
    )
    /**
     * Expected colours, one per type; the test expects item i to have type i % 4.
     */
    private val typeColors = listOf(0xFF1565C0, 0xFF2E7D32, 0xFF6A1B9A, 0xFFC62828).map { it.toInt() }

    /**
     * setup() drives the activity to resumed, so the grid is attached and laid out before its
     * children are read.
     */
    private fun startGrid(): Pair<MainActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity to activity.findViewById(R.id.rv_project)
    }

    @Test
    fun launcherShowsSixteenItemsInOrderInTwoColumnsColouredByType() {
        val grid = startGrid().second
        assertEquals(16, grid.adapter!!.itemCount)
        // Only true because the 1000dp height lets every row be laid out at once, with none
        // recycled.
        assertEquals(16, grid.childCount)
        assertTrue(grid.getChildAt(1).left > grid.getChildAt(0).left)
        for (i in 0 until 16) {
            val item = grid.getChildAt(i)
            assertEquals(titles[i], item.findViewById<TextView>(R.id.tv_title).text.toString())
            assertEquals(typeColors[i % 4], (item.background as ColorDrawable).color)
            // Left to right in list order: odd positions share the row of the one before them.
            assertEquals(grid.getChildAt(i % 2).left, item.left)
            if (i % 2 == 1) assertEquals(grid.getChildAt(i - 1).top, item.top)
            // For example, item 5 must sit below item 3, so each pair opens a new row.
            if (i >= 2) assertTrue(item.top > grid.getChildAt(i - 2).top)
        }
    }

    @Test
    fun tapOpensDetailThatShowsAndPlaysTheItem() {
        val (activity, grid) = startGrid()
        grid.getChildAt(9).performClick()

        // The shadow records the started intent instead of launching it, so the detail screen is
        // built from that intent below.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, intent.component!!.className)
        val item = intent.getSerializableExtra("projectItem") as ProjectModel
        assertEquals(titles[9], item.title)

        val detail = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        assertEquals(item.title, detail.title)
        assertEquals(item.content, detail.findViewById<TextView>(R.id.tv_content).text.toString())
        assertTrue(item.content.startsWith("当听到语音提示“前方会车”"))
        assertEquals(item.videoUrl, shadowOf(detail.findViewById<VideoView>(R.id.vv_video)).videoURIString)
    }
}
