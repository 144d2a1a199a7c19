/*
 * Drives one profile questionnaire card through its steps by inflating a single layout and
 * re-filling the shared list binding.rv for each step, setting the title and, for most steps, the
 * progress bar. The identity step stores the role adapter and questionnaire so that a later
 * showLevelQuestion can highlight the tapped role and list that role's grade choices. getChoiceAt
 * then reads those grades back by position. createView must run before any other method because
 * binding is assigned only there, and the stacked item decorations are removed by clearSelection
 * or the lifecycle methods.
 */
package lorvalia.ui

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.profile.ui.IdentityAdapter
import app.profile.ui.ProfileChoiceAdapter
import app.profile.ui.ProfileRoleViewModel
import app.profile.ui.SenseAdapter
import app.profile.ui.StringOptionAdapter
import app.resources.DimenRes
import app.layout.SafeFlexboxItemDecoration
import ui.decoration.GridSpacingDecoration
import decoration.SpaceItemDecoration
import abtest3.LevelAbTest
import device.DeviceUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.solvilix.bay.biz.words.WordsDrawableIds
import com.solvilix.bay.biz.words.WordsLayoutIds
import com.solvilix.bay.biz.words.databinding.BizWordsLayoutCardProfileBinding
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApiV3
import android.util.SparseArray

class ProfileQuestionCard : PortProfileView {

    /**
     * Assigned only in createView, so calling any other method first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BizWordsLayoutCardProfileBinding

    /**
     * Kept from showPlanQuestionnaire so showLevelQuestion can change selection flags. While it is
     * null, showLevelQuestion returns at once.
     */
    private  var roleAdapter: IdentityAdapter? = null
    private var questionnaire: LorvaLiaApiV3.ProfileQuestionnaire? = null
    /**
     * Adapter position of the role currently marked selected, or null before the first tap.
     */
    private var selectedIndex: Int? = null
    /**
     * Grade choices of the role last matched in showLevelQuestion. They are in the same order as
     * the grade options shown, so getChoiceAt(position) returns the tapped grade.
     */
    private var gradeChoices: List<LorvaLiaApiV3.ProfileQuestionnaire.LevelQuestionAndChoice.AChoice>? = null
    /**
     * Because this is true, showPlanQuestionnaire builds the two-column role grid with the new
     * item layout and spacing decoration.
     */
    private val useNewLayout = true

    private fun scheduleScrollToTarget() {
        val scrollView = binding.scrollView
        // The first scroll runs just before the next draw, once the target container has its new
        // top margin. The posted second scroll repeats the measurement after that frame, in case
        // sizes settle later.
        OneShotPreDrawListener.add(scrollView) {
            scrollToTarget()
            scrollView.post { scrollToTarget() }
        }
    }

    // Scrolls down just far enough to bring the target year section fully into view
    private fun scrollToTarget() {
        val scrollView = binding.scrollView
        val containerTargetYear = binding.containerTargetYear
        // The rect starts in the container's own coordinates and is converted into the scroll
        // view's coordinates, so its bottom is measured from the top of the scrolled content.
        val rect = Rect(0, 0, containerTargetYear.width, containerTargetYear.height)
        scrollView.offsetDescendantRectToMyCoords(containerTargetYear, rect)
        val bottomPadding = scrollView.getChildAt(0)?.paddingBottom ?: 0
        // Example: rect.bottom 1500, bottom padding 40 and viewport height 1200 give targetY 340.
        // If scrollY is already 400, nothing happens, so this only scrolls down.
        val targetY = rect.bottom + bottomPadding - scrollView.height
        if (targetY > scrollView.scrollY) {
            scrollView.smoothScrollTo(0, targetY)
        }
    }

    override fun getChoiceAt(position: Int): LorvaLiaApiV3.ProfileQuestionnaire.LevelQuestionAndChoice.AChoice? {
        // Returns null before any grade list exists. A position outside the list throws from
        // List.get.
        return gradeChoices?.get(position)
    }

    override fun createView(activity: Activity): View {
        binding = BizWordsLayoutCardProfileBinding.inflate(activity.layoutInflater)
        return binding.root
    }
    // Identity role selection grid
    override fun showPlanQuestionnaire(activity: Activity, data: LorvaLiaApiV3.ProfileQuestionnaire, listener: IdentityAdapter.IdentityClickListener) {
        binding.cardWelcomeIndicator.visibility = View.VISIBLE
        val levelTest = LevelAbTest.isLevelGradeGroup(activity)
        val density = activity.resources.displayMetrics.density
        val adapter: IdentityAdapter
        val columns: Int
        if (useNewLayout) {
            adapter = IdentityAdapter(activity, WordsLayoutIds.biz_words_item_profile_role_new, levelTest!!, true)
            columns = 2
            if (DeviceUtils.isLargeLandscape(activity)) {
                // Dp values become pixels. At density 2.0 the spacing is 32 px horizontal and 16
                // px vertical on large landscape, and 16 and 8 px otherwise.
                val hSpacing = (16 * density).toInt()
                val vSpacing = (8 * density).toInt()
                // A new decoration is added on every call, so spacing stacks unless one of the
                // decoration-clearing methods runs between calls.
                binding.rv.addItemDecoration(GridSpacingDecoration(vSpacing.toFloat(), hSpacing.toFloat()))
            } else {
                val hSpacing = (8 * density).toInt()
                val vSpacing = (4 * density).toInt()
                binding.rv.addItemDecoration(GridSpacingDecoration(vSpacing.toFloat(), hSpacing.toFloat()))
            }
        } else {
            adapter = IdentityAdapter(activity, WordsLayoutIds.biz_words_item_profile_role_card, levelTest!!)
            columns = 3
        }
        binding.rv.setLayoutManager(GridLayoutManager(activity, columns))
        // With no animator, the notifyItemChanged calls in showLevelQuestion redraw the selection
        // at once, without the default change animation.
        binding.rv.itemAnimator = null
        roleAdapter = adapter
        this.questionnaire = data
        adapter.setListener(listener)
        // Every role starts unselected. Only showLevelQuestion sets the flag.
        val roles = ArrayList<ProfileRoleViewModel>(data.identity.mChoices.size)
        for (choice in data.identity.mChoices) {
            roles.add(ProfileRoleViewModel(choice, false))
        }
        adapter.setIdentities(roles)
        binding.rv.adapter = adapter
        binding.title.text = data.identity.question
        // Progress values are 1 for roles, 2 for goals, 3 for the identity-filtered tags and 4 for
        // the "from" grid. showGoalDetail and showGoalChoice leave the value unchanged.
        binding.progressBar.progress = 1
    }

    // Goal list
    override fun showFullQuestionnaire(activity: Activity, data: LorvaLiaApiV3.ProfileQuestionnaire, listener: StringOptionAdapter.OptionSelectListener) {
        binding.cardWelcomeIndicator.visibility = View.INVISIBLE
        // Hides the grade section that showLevelQuestion may have shown on the role step.
        binding.llGrade.visibility = View.GONE
        val res = activity.resources
        binding.rv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.rv.addItemDecoration(SpaceItemDecoration(0, res.getDimensionPixelSize(DimenRes.margin3)))
        val adapter = StringOptionAdapter(activity, WordsLayoutIds.biz_words_item_profile_text_card)
        adapter.setListener(listener)
        val options = ArrayList<String>()
        // Names are added in data.goal.choices order, so an option index equals the index of its
        // choice.
        for (choice in data.goal.choices) options.add(choice.name)
        adapter.setOptions(options)
        binding.rv.adapter = adapter
        binding.title.text = data.goal.question
        binding.progressBar.progress = 2
    }

    // Sub-goal list with SenseAdapter
    override fun showGoalDetail(activity: Activity, goalChoice: LorvaLiaApiV3.ProfileQuestionnaire.Goal.Choice, listener: SenseAdapter.SenseSelectListener) {
        binding.cardWelcomeIndicator.visibility = View.INVISIBLE
        binding.rv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val adapter = SenseAdapter(activity)
        adapter.setListener(listener)
        adapter.setSenses(goalChoice.sub)
        binding.rv.adapter = adapter
        binding.title.text = goalChoice.subQuestion
    }

    // Sub-goal tags limited to those listed by the chosen identity
    override fun showIdentityStep(
        activity: Activity,
        adapter: StringOptionAdapter,
        goalChoice: LorvaLiaApiV3.ProfileQuestionnaire.Goal.Choice,
        identityChoice: LorvaLiaApiV3.ProfileQuestionnaire.Identity.Choice,
        listener: StringOptionAdapter.OptionSelectListener
    ) {
        binding.cardWelcomeIndicator.visibility = View.INVISIBLE
        val layoutManager = FlexboxLayoutManager(activity)
        binding.rv.layoutManager = layoutManager

        val labels = ArrayList<String>()
        val subMap = SparseArray<String>()
        for (sub in goalChoice.sub) {
            subMap.put(sub.key, sub.name)
        }
        for (global in identityChoice.identityGlobals) {
            val label = subMap.get(global)
            if (label != null) labels.add(label)
        }
        adapter.setOptions(labels)
        binding.rv.adapter = adapter
        binding.title.text = goalChoice.subQuestion
        binding.progressBar.progress = 3
    }

    // Marks the selected role and shows its grade choices
    override fun showLevelQuestion(activity: Activity, data: ProfileRoleViewModel, position: Int, listener: StringOptionAdapter.OptionSelectListener) {
        val adapter = roleAdapter ?: return
        val currentPos = selectedIndex
        // The old highlight is cleared first, so at most one role is selected. Tapping the same
        // role again clears it and then sets it back.
        if (currentPos != null) {
            adapter.getIdentity(currentPos).selected = false
            adapter.notifyItemChanged(currentPos)
        }
        selectedIndex = position
        adapter.getIdentity(position).selected = true
        adapter.notifyItemChanged(position)

        // Without a questionnaire, the method returns after updating the highlight and leaves the
        // grade section as it was.
        val questionAndChoices = questionnaire?.levelQuestionAndChoices ?: return
        // Matches on the tapped role's choice key. The first entry with that identity is used.
        val found = questionAndChoices.find { it.identity == data.getChoice().key }
        // Hidden before the lookup, so a role without a grade question shows no grades from the
        // previously tapped role.
        binding.llGrade.visibility = View.GONE
        if (found == null) return
        gradeChoices = found.choices
        binding.llGrade.visibility = View.VISIBLE
        binding.rvGrade.adapter = null
        // Grades are laid out three per row.
        binding.rvGrade.layoutManager = GridLayoutManager(activity, 3)
        val gradeAdapter = StringOptionAdapter(activity, WordsLayoutIds.biz_words_item_profile_text_grade_card)
        binding.rvGrade.itemAnimator = null
        gradeAdapter.setListener(listener)
        val options = ArrayList<String>(found.choices.size)
        for (c in found.choices) options.add(c.name)
        gradeAdapter.setOptions(options)
        binding.rvGrade.adapter = gradeAdapter
    }

    // Target year selection prompt
    override fun showGoalTargetYear(activity: Activity, choices: LorvaLiaApiV3.ProfileQuestionnaire.GoalTargetYearQuestionAndChoice, listener: StringOptionAdapter.OptionSelectListener) {
        binding.cardWelcomeIndicator.visibility = View.INVISIBLE
        binding.targetYearRv.layoutManager = FlexboxLayoutManager(activity)
        val adapter = StringOptionAdapter(activity, WordsLayoutIds.biz_words_item_profile_text_tag_card)
        adapter.setListener(listener)
        val options = ArrayList<String>()
        for (c in choices.choices) options.add(c.name)
        adapter.setOptions(options)
        binding.targetYearRv.adapter = adapter
        binding.targetYearTitle.text = choices.question

        // Position target year section below the last RV item
        val params = binding.containerTargetYear.layoutParams as FrameLayout.LayoutParams
        // binding.rv must already have a layout manager from an earlier step.
        val lm = binding.rv.layoutManager!!
        // This takes the last child attached to the RecyclerView, which is the last laid-out row
        // and not necessarily the last adapter item. If nothing is laid out, the earlier margin is
        // kept.
        val lastChild = binding.rv.getChildAt(lm.childCount - 1)
        if (lastChild != null) {
            // The child's bottom is in the RecyclerView's coordinates, so the container starts
            // where the visible rows end.
            params.topMargin = lastChild.bottom
            binding.containerTargetYear.layoutParams = params
        }
        binding.containerTargetYear.visibility = View.VISIBLE

        scheduleScrollToTarget()
    }

    /**
     * Besides hiding the target-year section, this strips decorations from both lists so the next
     * step starts without stacked spacing.
     */
    override fun clearSelection() {
        while (binding.targetYearRv.itemDecorationCount > 0) {
            binding.targetYearRv.removeItemDecorationAt(0)
        }
        binding.containerTargetYear.visibility = View.GONE
        while (binding.rv.itemDecorationCount > 0) {
            binding.rv.removeItemDecorationAt(0)
        }
    }

    // "From" question grid
    override fun showQuestionnaire(activity: Activity, data: LorvaLiaApiV3.ProfileQuestionnaire, listener: ProfileChoiceAdapter.OnChoiceClickListener) {
        binding.cardWelcomeIndicator.visibility = View.INVISIBLE
        val res = activity.resources
        if (DeviceUtils.isLargeLandscape(activity)) {
            binding.rv.layoutManager = GridLayoutManager(activity, 2)
            val margin = res.getDimensionPixelSize(DimenRes.margin5)
            binding.rv.addItemDecoration(SpaceItemDecoration(margin, margin))
        } else {
            binding.rv.layoutManager = GridLayoutManager(activity, 4)
            val smallMargin = res.getDimensionPixelSize(DimenRes.margin3)
            binding.rv.addItemDecoration(SpaceItemDecoration(smallMargin, smallMargin))
        }
        val adapter = ProfileChoiceAdapter(activity, WordsLayoutIds.biz_words_item_profile_from_card)
        adapter.setOnChoiceClickListener(listener)
        adapter.setChoices(data.from.choices)
        binding.rv.adapter = adapter
        binding.title.text = data.from.question
        binding.progressBar.progress = 4
    }

    override fun refresh() {
        // Removing index 0 until the count reaches zero empties the list whatever its length. Each
        // show step adds a fresh decoration, so this must run between steps to keep spacing from
        // growing.
        while (binding.rv.itemDecorationCount > 0) {
            binding.rv.removeItemDecorationAt(0)
        }
    }

    override fun hideContent() {
        // Only decorations are removed. Adapters, the selected role and the stored grade choices
        // are left as they are.
        while (binding.rv.itemDecorationCount > 0) {
            binding.rv.removeItemDecorationAt(0)
        }
    }

    override fun reset() {
        // Same decoration strip as refresh, with no other state reset.
        while (binding.rv.itemDecorationCount > 0) {
            binding.rv.removeItemDecorationAt(0)
        }
    }

    override fun dismiss() {
        // Same decoration strip as refresh. The card's visibility is not changed here.
        while (binding.rv.itemDecorationCount > 0) {
            binding.rv.removeItemDecorationAt(0)
        }
    }

    override fun release() {
        // Same decoration strip as refresh. The binding and adapters stay referenced.
        while (binding.rv.itemDecorationCount > 0) {
            binding.rv.removeItemDecorationAt(0)
        }
    }

    override fun onDestroyView() {
        // Same decoration strip as refresh, applied when the view is torn down.
        while (binding.rv.itemDecorationCount > 0) {
            binding.rv.removeItemDecorationAt(0)
        }
    }

    // Sub-goal tags
    override fun showGoalChoice(activity: Activity, choice: LorvaLiaApiV3.ProfileQuestionnaire.Goal.Choice, listener: StringOptionAdapter.OptionSelectListener) {
        binding.cardWelcomeIndicator.visibility = View.INVISIBLE
        binding.rv.layoutManager = FlexboxLayoutManager(activity)
        // The tag spacing comes from the biz_words_profile_tag_space drawable, drawn between flex
        // items.
        val itemDecoration = SafeFlexboxItemDecoration(activity)
        itemDecoration.setDrawable(ContextCompat.getDrawable(activity, WordsDrawableIds.biz_words_profile_tag_space))
        binding.rv.addItemDecoration(itemDecoration)
        val adapter = StringOptionAdapter(activity, WordsLayoutIds.biz_words_item_profile_text_tag_card)
        adapter.setListener(listener)
        val options = ArrayList<String>()
        // Tags appear in choice.sub order. The progress bar keeps the value from the previous
        // step.
        for (c in choice.sub) options.add(c.name)
        adapter.setOptions(options)
        binding.rv.adapter = adapter
        binding.title.text = choice.subQuestion
    }
}
