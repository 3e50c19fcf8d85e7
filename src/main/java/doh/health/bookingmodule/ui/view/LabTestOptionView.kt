/*
 * Shows the test options the user has selected, grouped under their sample names, in a panel that
 * slides up with a fading backdrop. setItemList stores the samples and passes computeShowList's
 * flat header-plus-option list to OptionDisplayAdapter. When an option's delete is clicked, its
 * bean is unselected, the list is rebuilt, and the panel hides once nothing is left. Only then is
 * the caller's listener told. The showing flag is shared by show, hide and the animation listener,
 * so repeated calls to show or hide do nothing.
 */
package doh.health.bookingmodule.ui.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import doh.health.baselib.beans.TestOptionBean
import doh.health.baselib.beans.TestSampleBean
import doh.health.baselib.ui.widget.MyItemDecoration
import doh.health.bookingmodule.databinding.BkViewLabTestOptionBinding
import doh.health.bookingmodule.ui.adapter.OptionDisplayAdapter

import utils.DensityUtil

import kotlin.math.max

class LabTestOptionView : RelativeLayout {

    private lateinit var binding: BkViewLabTestOptionBinding

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private var mAdapter: OptionDisplayAdapter? = null

    /**
     * Flattens itemList into display rows, ordered by most recent selection. For example, sample A
     * has selected options with selectTime 5 and 9, and sample B has one with selectTime 7. A's
     * maximum is 9 and B's is 7, so the result is [A header, A/9, A/5, B header, B/7]. Samples
     * with no selected option are left out, and an empty itemList gives an empty list.
     */
    private fun computeShowList(): List<TestOptionBean> {
        val sampleList = mutableListOf<TestSampleBean>()

        // 首先遍历出所有有效的 sample
        for (sampleBean in itemList) {
            val optionList = mutableListOf<TestOptionBean>()
            var maxSelectTime = 0L

            // 找到所有 option -> selected 的选项
            sampleBean.detailList?.forEach {
                if (it.selected) {
                    // The same option bean objects are collected here, so clearing selected on a
                    // displayed row changes the bean held in itemList.
                    optionList.add(it)
                    maxSelectTime = max(maxSelectTime, it.selectTime)
                }
            }

            // 如果 option 大于 0, 生成新的 sample(只保留 option 选择了的)
            if (optionList.isNotEmpty()) {
                // 对 option 进行重新排序, 先按selectTime降序排
                if (optionList.size > 1) {
                    optionList.sortByDescending { it.selectTime }
                }

                // The copy carries only the selected, sorted options and their latest selectTime,
                // which the sample sort below relies on.
                val newSample = sampleBean.copy().apply {
                    detailList = optionList
                    this.maxSelectTime = maxSelectTime
                }
                sampleList.add(newSample)
            }
        }

        // 对 sample 再次进行依次重新排序, 降序
        if (sampleList.size > 1) {
            sampleList.sortByDescending { it.maxSelectTime }
        }

        val retList = mutableListOf<TestOptionBean>()
        sampleList.forEach {
            // 添加一个 sample 标题
            val sampleTitleBean = TestOptionBean().apply {
                this.testName = it.sampleType
            }
            retList.add(sampleTitleBean)

            // 添加这个标题的所有子列, 这里实际上应该是option
            it.detailList?.let { c ->
                retList.addAll(c)
            }
        }
        return retList
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(context: Context, attrs: AttributeSet?) {
        // The inflated layout is added as a child of this view, so contentLayout, wrapperView and
        // recyclerView are all reached through binding.
        binding = BkViewLabTestOptionBinding.inflate(LayoutInflater.from(context))
        this.addView(binding.root)

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // 添加分隔装饰图
        val spaceDecoration = MyItemDecoration(DensityUtil.dpToPx(12F), 0, 0, 0, 0)
        binding.recyclerView.addItemDecoration(spaceDecoration)
        binding.recyclerView.layoutManager = layoutManager
        mAdapter = OptionDisplayAdapter(context).also {
            binding.recyclerView.adapter = it
        }

        // Returning true consumes every touch on the backdrop so views beneath it get none;
        // lifting the finger anywhere on it closes the panel.
        binding.wrapperView.setOnTouchListener { _, et ->
            if (et != null) {
                when (et.action) {
                    MotionEvent.ACTION_UP -> {
                        this.hide()
                    }
                }
            }
            true
        }
    }

    fun hide() {
        if (!showing) {
            return
        }
        showing = false

        // Slides the content down by its own height while fading the backdrop out, both over 200
        // ms.
        val transAnim = ObjectAnimator.ofFloat(
            binding.contentLayout,
            "translationY",
            0F,
            binding.contentLayout.height.toFloat()
        ).apply {
            duration = 200
        }

        val alphaAnim = ObjectAnimator.ofFloat(
            binding.wrapperView,
            "alpha",
            1F,
            0F
        ).apply {
            duration = 200
        }

        val animSet = AnimatorSet()
        animSet.play(transAnim).with(alphaAnim)
        animSet.start()
        animSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // The view is made INVISIBLE only if show has not been called since, so a quick reopen
            // is not hidden by a finishing close animation.
            override fun onAnimationEnd(animation: Animator) {
                if (!showing) {
                    this@LabTestOptionView.visibility = View.INVISIBLE
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                if (!showing) {
                    this@LabTestOptionView.visibility = View.INVISIBLE
                }
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    private val itemList = mutableListOf<TestSampleBean>()

    private var showing = false
    fun isShow() = showing

    /**
     * A null list is treated like an empty one, and the adapter always receives the recomputed
     * rows.
     */
    fun setItemList(list: List<TestSampleBean>?) {
        itemList.clear()
        if (list != null) {
            this.itemList.addAll(list)
        }
        mAdapter?.setItemList(computeShowList())
    }

    /**
     * The wrapper handles deletion here before the caller's listener is called. The caller
     * therefore sees the bean already unselected, and may see the panel already hiding.
     */
    fun setListener(listener: OptionDisplayAdapter.OnOptionDisplayAdapterListener?) {
        mAdapter?.setListener(object : OptionDisplayAdapter.OnOptionDisplayAdapterListener {
            override fun onItemDeleteClick(position: Int, bean: TestOptionBean) {
                // The bean is shared with itemList, so the recomputed list drops this row. If it
                // was a sample's last selected option, that sample's header is dropped as well.
                bean.selected = false
                val list = computeShowList()
                mAdapter?.setItemList(list)
                if (list.isEmpty()) {
                    hide()
                }
                listener?.onItemDeleteClick(position, bean)
            }
        })
    }

    fun show() {
        if (showing) {
            return
        }
        showing = true
        // The view is made visible before the animation so the slide-in can be seen. It reverses
        // hide: the content moves up from its own height to 0 while the backdrop fades in.
        this.visibility = View.VISIBLE

        val transAnim = ObjectAnimator.ofFloat(
            binding.contentLayout,
            "translationY",
            binding.contentLayout.height.toFloat(),
            0F
        ).apply {
            duration = 200
        }

        val alphaAnim = ObjectAnimator.ofFloat(
            binding.wrapperView,
            "alpha",
            0F,
            1F
        ).apply {
            duration = 200
        }

        val animSet = AnimatorSet()
        animSet.play(transAnim).with(alphaAnim)
        animSet.start()
    }
}
