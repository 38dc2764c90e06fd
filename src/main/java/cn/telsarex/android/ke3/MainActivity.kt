package cn.telsarex.android.ke3

import androidx.fragment.app.FragmentActivity

/**
 * 启动页：布局中放着项目列表 ProjectTypeFragment
 */
class MainActivity : FragmentActivity(R.layout.activity_main)
