/*
 * Shows a fixed catalogue of sixteen driving-test items in a two-column grid and opens a detail
 * screen for the one tapped. When the view is created, initProjectData builds the list in code and
 * binds an adapter to the RecyclerView, and setItemClickListener then hooks taps on that adapter.
 * The two lateinit fields carry state between these steps. The list must be filled and the adapter
 * built before the listener is set, because a tap turns its position into an index into the same
 * list. The chosen model travels to DetailActivity as a Serializable extra.
 */
package cn.telsarex.android.ke3.project

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telsarex.android.ke3.DetailActivity
import cn.telsarex.android.ke3.ProjectModel
import cn.telsarex.android.ke3.ProjectTypeAdapter
import cn.telsarex.android.ke3.R

/**
 * Holds no data across view recreations of its own; every new view rebuilds both the list and the
 * adapter from the hard-coded models below.
 */
class ProjectTypeFragment : Fragment() {
    /**
     * Reading this before initProjectData runs throws UninitializedPropertyAccessException, and so
     * does any click path reached before the view exists.
     */
    private lateinit var projectTypeList: MutableList<ProjectModel>
    /**
     * Created in initProjectData and read by setItemClickListener, so those two calls must keep
     * that order.
     */
    private lateinit var projectTypeAdapter: ProjectTypeAdapter

    /**
     * 加载项目数据
     */
    private fun initProjectData() {
        // Starting from a fresh list means a second onViewCreated, such as after returning from
        // the back stack, yields sixteen items again rather than thirty-two.
        projectTypeList = mutableListOf()
        // Each model gets a short title, a long instruction text, an mp4 URL and an integer, which
        // this fragment passes through without reading.
        val model1 = ProjectModel(
            "上车准备",
            "根据安全员指示靠近车身，自驾驶座一侧车门顺时针绕车一圈，确认安全后打开车门。\n\n" +
                    "上车后听到语音提示“请学员做好考试准备，并进行指纹验证”，先调整座椅到合适位置，调整内、外后视镜，系好安全带，然后进行指纹验证。",
            "http://maiche.hynews.net/2019-09-14/9798213ab2124f6293ecd64078f44dab.middle.mp4",
            0
        )

        // Each "\n\n" joined by + leaves a blank line between the numbered options when the text
        // is shown.
        val model2 = ProjectModel(
            "夜间行驶",
            "指纹验证完毕后，起步前听到语音提示“下面开始模拟夜间灯光使用，请按照语音提示进行操作”，将会从以下选项中随机抽取三项进行考试：\n\n" +
                    "（1）你将要在路口处转弯，请使用正确灯光（使用近光灯）\n\n" +
                    "（2）你正在低能见度道路上行驶，请使用正确灯光（开启远光灯）\n\n" +
                    "（3）你将要通过急弯，请使用正确灯光（交替使用远近光灯不少于2次）\n\n" +
                    "（4）你将要通过坡路，请使用正确灯光（交替使用远近光灯不少于2次）\n\n" +
                    "（5）你将要通过拱桥，请使用正确灯光（交替使用远近光灯不少于2次）\n\n" +
                    "（6）你将要通过人行横道，请使用正确灯光 （ 交替使用远近光灯不少于2次）\n\n" +
                    "（7）你将要通过没有交通信号灯控制的路口，请使用正确灯光（交替使用远近光灯不少于2次）\n\n" +
                    "（8）你将要超车，请使用正确灯光（先开启左转向灯，然后交替使用远近光灯不少于2次，再开启右转向灯）\n\n" +
                    "（9）你将要与其它车辆会车，请使用正确灯光（开启近光灯）\n\n" +
                    "（10）灯光模拟完毕后，考生需将灯光关闭，再进行下一项考试\n\n" +
                    "如果抽取到夜间考试的学员应按照夜间考试实际路况进行驾驶。",
            "http://maiche.hynews.net/2020/04/16/24fa6e18d06d47c9a8933ca7efafee7e.middle.mp4",
            1
        )
        val model3 = ProjectModel(
            "起步",
            "听到语音提示“请起步”后，踩尽离合器，将档位挂入一档，打左转向灯（大于3秒），同时（左扭头）观察左后视镜，确认安全后，鸣笛，放驻车制动器，平稳起步，回转向灯。注意在坡道起步时切勿后溜。",
            "http://upload-video.mucang.cn/2020/08/31/84e42a6678774f4bb8f6473324fb49a9.middle.mp4",
            2
        )
        val model4 = ProjectModel(
            "路口右转弯",
            "听到语音提示“前方路口右转弯”后，开右转向灯（大于3秒）后，按导向箭头车道右转至行车道。",
            "http://maiche.hynews.net/2020/05/13/702ef6efeb7c4aa39fda486e809a8ba2.middle.mp4",
            3
        )
        val model5 = ProjectModel(
            "掉头",
            "听到语音提示“前方请掉头”后，考生应打左转向灯（大于3秒），通过（左）后视镜观察左后方交通情况，确认安全后，方可降低车速，换入低档，驶入掉头区域。驶入掉头区域时应左右观察路况，确认安全后驶入新车道正常行驶并关闭左转向灯。",
            "http://maiche.hynews.net/2019-09-14/d572af84c50344ae9053c7581b45166d.middle.mp4",
            0
        )
        val model6 = ProjectModel(
            "直行通过路口",
            "当听到语音提示“前方通过路口”后，考生应减速慢行（刹车），观察道路交通情况，按照信号灯指示行驶，通过路口时，车速应低于30km/h。路口内禁止停车。",
            "http://maiche.hynews.net/2019-09-14/12ee0b5d677b4502b9b4dc9d1b9ace2a.middle.mp4",
            1
        )
        val model7 = ProjectModel(
            "路口左转弯",
            "当听到语音提示“前方路口左转弯”后，开左转向灯（大于3秒）后，按导向箭头车道左转至行车道。",
            "http://maiche.hynews.net/2020/05/15/d48ee42a30a94d2ba6cbe5e0819384db.middle.mp4",
            2
        )
        val model8 = ProjectModel(
            "通过公交车站",
            "当听到语音提示“通过公交车站”，考生应减速慢行（刹车）或在进入该区域前车速低于30km/h，左右（扭头）观察，注意避让公交车辆及行人，确认安全后方可通过。",
            "http://maiche.hynews.net/2019-09-13/f62fa154037f46d08697275042ac5d55.middle.mp4",
            3
        )
        val model9 = ProjectModel(
            "加减挡操作",
            "当听到语音提示“请完成加减档动作”后，考生应该将档位调整至2档，从2档依次升至5档，在5档位时时速需超过40km/h，再将档位依次降至2档。",
            "http://upload-video.mucang.cn/2020/08/24/f77be242a1c44da482d43158d24e3a53.middle.mp4",
            0
        )
        val model10 = ProjectModel(
            "会车",
            "当听到语音提示“前方会车”后，考生须注意前方来车，靠行车道右侧行驶至会车项目结束。注意避让其他车辆，不能压非机动车道线。",
            "http://maiche.hynews.net/2020/04/14/5e0e1f8cb7264889a9f2dd7e2b1b81dc.middle.mp4",
            1
        )
        val model11 = ProjectModel(
            "超车",
            "当听到语音提示“请完成超车动作”后，考生应打左转向灯（大于3秒），同时通过（左）后视镜观察左后方交通情况，确认安全后方可向左转动方向盘，驶入左侧车道进行超车。超过被超车辆，确认与被超车辆保持安全距离后，打右转向灯（大于3秒），同时通过（右）后视镜观察右后方，确认安全后驶入原车道正常行驶。当不具备超车条件时，可等待条件允许时，完成超车动作，禁止右侧超车。",
            "http://upload-video.mucang.cn/2020/08/31/eba831e848fd4ed5aaee949923fc6be8.middle.mp4",
            2
        )
        val model12 = ProjectModel(
            "直线行驶",
            "当听到语音提示“请保持直线行驶”后，考生应目视前方，双手控制好方向盘，保持车辆直线行驶。严禁骑压道路分界线。",
            "http://upload-video.mucang.cn/2020/08/11/c194dfbf18b14cad98ce18ac68d1518e.middle.mp4",
            3
        )
        val model13 = ProjectModel(
            "变更车道",
            "当听到语音提示“请变更车道”后，考生应打（左）转向灯（大于3秒），同时（左扭头）通过（左）后视镜观察后方交通情况，确认安全后，向（左）转动方向盘变更车道。当不具备变更条件时，考生应减速慢行，等待条件允许后进行变更车道。严禁连续变更两条车道。",
            "http://maiche.hynews.net/2020/01/09/50ff48c3d0b34bbca671ca3eca22b41d.middle.mp4",
            0
        )
        val model14 = ProjectModel(
            "通过人行横道",
            "当听到语音提示“前方通过人行横道”后，考生应减速慢行（刹车）或在进入该区域前车速低于30km/h。若有行人通过，请把车辆停在安全线外等候，在行人通过人行横道后方可通过。",
            "http://maiche.hynews.net/2019-09-13/f62fa154037f46d08697275042ac5d55.middle.mp4",
            1
        )
        val model15 = ProjectModel(
            "通过学校区域",
            "当听到语音提示“前方通过学校”后，考生应减速慢行（刹车），或在进入该区域前车速低于30km/h，左右（扭头）观察，注意避让学生，确认安全后方可通过。",
            "http://maiche.hynews.net/short-video/20190129/b391af0f49d743f59478dd70ea638bcc.mp4",
            2
        )
        val model16 = ProjectModel(
            "靠边停车",
            "当听到语音提示“请靠边停车”后，考生打右转向灯（大于3秒），同时通过（右）后视镜观察右后方交通情况，确认安全后，将车辆（右侧）平行停放在小于路沿石（或者道路边缘实线）30厘米以内处，但不能压到路沿石（或者道路边缘实线），停稳车辆，拉起驻车制动器，摘空档。\n" +
                    "\n" +
                    "听到语音提示“考试合格，请下车”或“考试未通过，请下车”后，观察左后方交通情况，确认安全后，打开车门下车，考试完毕。\n" +
                    "\n" +
                    "如果第一次考试不合格，语音提示“考试不合格，重新开始考试”，请不要下车，按照语音提示继续考试即可。",
            "http://upload-video.mucang.cn/2020/08/31/444a8b18a17e44a7b98e5d95b66ad7f8.middle.mp4",
            3
        )

        // The order of these adds sets grid order and the positions 0 to 15 that clicks index;
        // inserting a model elsewhere than the end shifts every later position.
        projectTypeList.add(model1)
        projectTypeList.add(model2)
        projectTypeList.add(model3)
        projectTypeList.add(model4)
        projectTypeList.add(model5)
        projectTypeList.add(model6)
        projectTypeList.add(model7)
        projectTypeList.add(model8)
        projectTypeList.add(model9)
        projectTypeList.add(model10)
        projectTypeList.add(model11)
        projectTypeList.add(model12)
        projectTypeList.add(model13)
        projectTypeList.add(model14)
        projectTypeList.add(model15)
        projectTypeList.add(model16)

        // The adapter receives this same list object, so the position it reports and
        // projectTypeList[position] refer to the same model.
        projectTypeAdapter = ProjectTypeAdapter(R.layout.item_project, projectTypeList)
        // requireView() throws IllegalStateException when there is no view, so this method is only
        // safe from onViewCreated onward, not from onCreate or after onDestroyView.
        // Two columns: the sixteen items fill eight rows, placed left to right in list order.
        requireView().findViewById<RecyclerView>(R.id.rv_project).layoutManager = GridLayoutManager(context, 2)
        // The lookup is repeated rather than cached, so both assignments depend on rv_project
        // being present in fragment_project.
        requireView().findViewById<RecyclerView>(R.id.rv_project).adapter = projectTypeAdapter

    }

    /**
     * 设置项目Item点击事件
     */
    private fun setItemClickListener() {
        // Only the third lambda argument, the adapter position, is used; the adapter and clicked
        // view are ignored.
        projectTypeAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(context, DetailActivity::class.java)
            val bundle = Bundle()

            // The position from the click indexes projectTypeList directly, so the list must stay
            // the same list the adapter shows. "projectItem" is the extras key a reader must use
            // to get the model back.
            bundle.putSerializable("projectItem", projectTypeList[position])
            // putExtras copies the bundle's entries into the intent's extras, so DetailActivity
            // reads the model from the intent.
            intent.putExtras(bundle)
            // This runs only on a click, which can happen only while the view and adapter exist,
            // so the fragment is attached when startActivity is called.
            startActivity(intent)
        }
    }

    /**
     * Only inflates the layout; data binding waits for onViewCreated, where requireView() is
     * guaranteed to succeed.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Passing false keeps the inflated view out of the container, because the fragment manager
        // attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_project, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Must precede setItemClickListener, which would otherwise read an uninitialised adapter
        // and crash.
        initProjectData()
        setItemClickListener()
    }

    /**
     * Only defers to super; the old list and adapter remain referenced until the next
     * onViewCreated replaces them.
     */
    override fun onDestroyView() {

        super.onDestroyView()
    }
}
