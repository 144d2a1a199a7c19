/*
 * Hosts a drawing surface together with a toolbar and palette that switch between pen, highlighter
 * and eraser, each with its own remembered color and three size levels. Clicks on the tool, color
 * and size controls update the mode and index fields. updateToolSelection then refreshes the
 * button states, and applyCurrentToolToView pushes the matching color and width into the
 * SmoothDrawingView. The per-tool indexes and a last-used snapshot are written through PrefsHelper
 * and read back during construction, so a new board reopens on the last tool. Host screens react
 * through single listener slots for close, clear, export, copy, tip and tool-label events, and a
 * tap-through guide overlay can be shown over the board.
 */
package com.solvilix.biz.wg.base.drawing;

import com.solvilix.kaoyan.R;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.res.IntegerResources;
import app.res.LayoutRes2;
import app.res.ViewIds;
import app.res.WgColorRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.solvilix.biz.wg.base.popup.PopupViewExtensionsKt;
import com.solvilix.biz.wg.base.popup.PopupWindowHelperV2;

import prefs.PrefsHelper;

import note.Dimensions;

/**
 * Acts as its own click listener for the tool, size and action buttons, while undo, redo, tip,
 * guide and palette clicks use lambdas.
 */
public class DrawingBoardView extends FrameLayout implements View.OnClickListener {
	private View paletteLayout;
	private View toolbarLayout;
	private View exportLayout;
	private View orientationLayout;
	private View landscapeTipLayout;
	private boolean exportButtonVisible = false;
	private boolean orientationButtonVisible = false;
	private ImageView exportButton;
	private ImageView orientationButton;
	private ImageView penButton;
	private ImageView highlighterButton;
	private ImageView eraserButton;
	private ImageView clearButton;
	private ImageView closeButton;
	private ImageView redoButton;
	private ImageView undoButton;
	private ImageView hideButton;
	private ImageView handSettingButton;
	private ImageView smallSizeButton;
	private ImageView middleSizeButton;
	private ImageView largeSizeButton;
	private View paletteDivider;
	private LinearLayout colorContainer;
	private LinearLayout sizeContainer;
	private TextView landscapeTipText;
	/**
	 * Parallel tables indexed by the same color index; both hold eight entries, so a color index
	 * picked in one mode is valid in the other.
	 */
	private int[] penColors;
	private int[] highlighterColors;
	/**
	 * Holds one of the MODE_ constants and decides which size field and color table every other
	 * method reads.
	 */
	private int currentMode = MODE_PEN;
	/**
	 * Remembered color per tool; selectedColorIndex is the one the palette highlights and the view
	 * uses, copied from or back to the per-tool field when the mode changes.
	 */
	private int penColorIndex = 0;
	private int highlighterColorIndex = 2;
	private int selectedColorIndex = 0;
	/**
	 * Size levels 0 to 2 per tool, for thin, middle and thick; the width helpers fall back to the
	 * middle width for any other value.
	 */
	private int penSizeIndex = 1;
	private int highlighterSizeIndex = 1;
	private int eraserSizeIndex = 1;
	private boolean guideShown = false;
	/**
	 * The guide click handler increments this before testing it, so the first tap moves from step
	 * 1 to step 2.
	 */
	private int guideStep = 1;
	private InterceptGuideLayout guideLayout;
	private ImageView guideStep1View;
	private ImageView guideStep2View;
	private ImageView guideStep3View;
	private ImageView guideStep4View;
	private ImageView guideTapView;
	private RequestManager glideRequests;
	private boolean toolbarExpanded = true;
	/**
	 * Mirrors of the last undo and redo availability reported by the drawing view, checked by the
	 * button handlers.
	 */
	private boolean undoEnabled = false;
	private boolean redoEnabled = false;
	private SmoothDrawingView drawingView;
	private CloseListener closeListener;
	private ExportListener exportListener;
	private CopyToOppositeListener copyToOppositeListener;
	private LandscapeTipListener landscapeTipListener;
	private ToolSelectedListener toolListener;
	private ClearListener clearListener;
	private PopupWindowHelperV2 infoPopup;
	private PopupWindowHelperV2 handModePopup;

	private static final int MODE_PEN = 0;
	private static final int MODE_HIGHLIGHTER = 1;
	private static final int MODE_ERASER = 2;
	protected static final String PREF_PEN_COLOR_INDEX = "pen_color_index";
	protected static final String PREF_HIGHLIGHTER_COLOR_INDEX = "highlighter_color_index";
	protected static final String PREF_PEN_SIZE_INDEX = "pen_size_index";
	protected static final String PREF_HIGHLIGHTER_SIZE_INDEX = "highlighter_size_index";
	protected static final String PREF_ERASER_SIZE_INDEX = "eraser_size_index";
	/**
	 * Keys of the last-used snapshot written on close: the mode, that mode's size level, and the
	 * color index.
	 */
	private static final String PREF_LAST_SAVE_MODE = "last_save_mode";
	private static final String PREF_LAST_SAVE_SIZE_INDEX = "last_save_size_index";
	private static final String PREF_LAST_SAVE_COLOR_INDEX = "last_save_color_index";

	public interface ToolSelectedListener {
		void onToolSelected(String toolName);
	}
	public interface ClearListener {
		void onClear();
	}
	public interface CloseListener {
		void onClose();
	}

	public interface ExportListener {
		void onExport();
	}

	public interface CopyToOppositeListener {
		void onCopyToOpposite();
	}

	public interface LandscapeTipListener {
		void onLandscapeTipAction();
	}

	public DrawingBoardView(@NonNull Context context) {
		this(context, null);
	}

	public DrawingBoardView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DrawingBoardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context ctx) {
		// Inflation attaches the layout to this view, so every findViewById below must come after
		// it.
		LayoutInflater.from(ctx).inflate(LayoutRes2.biz_wg_view_drawing_board, this, true);
		// The color tables must exist before populateColorPalette and applyCurrentToolToView index
		// into them.
		initColorArrays(ctx);

		glideRequests = Glide.with(this);
		infoPopup = new PopupWindowHelperV2(ctx, LayoutRes2.biz_wg_info_content_popup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true, true, new ColorDrawable(Color.TRANSPARENT));
		handModePopup = new PopupWindowHelperV2(ctx, LayoutRes2.biz_wg_hand_mode_popup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true, true, new ColorDrawable(Color.TRANSPARENT));
		drawingView = findViewById(ViewIds.smooth_drawing_view);
		toolbarLayout = findViewById(ViewIds.layout_toolbar);
		paletteLayout = findViewById(ViewIds.layout_palette);
		// Clickable panels consume taps on their background, so those taps do not reach the
		// drawing view beneath.
		toolbarLayout.setClickable(true);
		paletteLayout.setClickable(true);
		colorContainer = findViewById(ViewIds.container_colors);
		paletteDivider = findViewById(ViewIds.divider_palette);
		sizeContainer = findViewById(ViewIds.container_sizes);
		undoButton = findViewById(ViewIds.btn_pre);
		redoButton = findViewById(ViewIds.btn_next);
		// Keeps the buttons, their half-transparent look when unavailable, and the guard flags in
		// step with the drawing view's history.
		drawingView.setOnUndoRedoStateChangedListener((canUndo, canRedo) -> {
		undoButton.setEnabled(canUndo);
		redoButton.setEnabled(canRedo);
		undoEnabled = canUndo;
		redoEnabled = canRedo;
		redoButton.setAlpha(canRedo ? 1f : 0.5f);
		undoButton.setAlpha(canUndo ? 1f : 0.5f);
		});
		undoButton.setOnClickListener(v -> {
		// Returns early when the last reported state has no undo step; otherwise undoes and sends
		// a fixed label to the tool listener.
		if (!undoEnabled) return;
		drawingView.undo();
		if (toolListener != null) {
		toolListener.onToolSelected("撤销");
		}
		});
		redoButton.setOnClickListener(v -> {
		// Same guard as undo, using the last reported redo state.
		if (!redoEnabled) return;
		drawingView.redo();
		if (toolListener != null) {
		toolListener.onToolSelected("重做");
		}
		});
		closeButton = findViewById(ViewIds.btn_close);
		penButton = findViewById(ViewIds.btn_tool_pen);
		highlighterButton = findViewById(ViewIds.btn_tool_highlighter);
		eraserButton = findViewById(ViewIds.btn_tool_eraser);
		clearButton = findViewById(ViewIds.btn_tool_clear);
		hideButton = findViewById(ViewIds.btn_tool_hide);
		handSettingButton = findViewById(ViewIds.btn_hand_setting);
		exportLayout = findViewById(ViewIds.layout_export);
		exportButton = findViewById(ViewIds.btn_export);
		orientationLayout = findViewById(ViewIds.layout_orientation);
		orientationButton = findViewById(ViewIds.btn_orientation);
		landscapeTipLayout = findViewById(ViewIds.layout_landscape_tip);
		landscapeTipText = findViewById(ViewIds.tv_landscape_tip_action);
		// Consumes taps on the tip panel itself; only the action text forwards to the tip
		// listener.
		landscapeTipLayout.setClickable(true);
		landscapeTipText.setOnClickListener(v -> {
			if (landscapeTipListener != null) {
				landscapeTipListener.onLandscapeTipAction();
			}
		});
		smallSizeButton = findViewById(ViewIds.btn_size_small);
		middleSizeButton = findViewById(ViewIds.btn_size_middle);
		largeSizeButton = findViewById(ViewIds.btn_size_large);
		guideLayout = findViewById(ViewIds.layout_guide);
		guideStep1View = findViewById(ViewIds.iv_guide1);
		guideStep2View = findViewById(ViewIds.iv_guide2);
		guideStep3View = findViewById(ViewIds.iv_guide3);
		guideStep4View = findViewById(ViewIds.iv_guide4);
		guideTapView = findViewById(ViewIds.iv_guide_tap);

		closeButton.setOnClickListener(this);
		penButton.setOnClickListener(this);
		highlighterButton.setOnClickListener(this);
		eraserButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		hideButton.setOnClickListener(this);
		handSettingButton.setOnClickListener(this);
		exportButton.setOnClickListener(this);
		orientationButton.setOnClickListener(this);
		smallSizeButton.setOnClickListener(this);
		middleSizeButton.setOnClickListener(this);
		largeSizeButton.setOnClickListener(this);
		guideLayout.setInterceptTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		// Each tap on the guide overlay advances to the next guide step
		guideLayout.setOnClickListener(v -> {
			// Trace with the tap hint: taps show images 2 and 3, then the hint, then image 4, and
			// the next tap closes the guide. Without the hint, image 4 follows image 3 directly,
			// and the next tap closes the guide.
			guideStep = guideStep + 1;
			if (guideStep == 1) {
				guideStep1View.setVisibility(View.VISIBLE);
				guideStep2View.setVisibility(View.GONE);
				guideStep3View.setVisibility(View.GONE);
				guideStep4View.setVisibility(View.GONE);
			} else if (guideStep == 2) {
				guideStep1View.setVisibility(View.GONE);
				guideStep2View.setVisibility(View.VISIBLE);
				guideStep3View.setVisibility(View.GONE);
				guideStep4View.setVisibility(View.GONE);
			} else if (guideStep == 3) {
				guideStep1View.setVisibility(View.GONE);
				guideStep2View.setVisibility(View.GONE);
				guideStep3View.setVisibility(View.VISIBLE);
				guideStep4View.setVisibility(View.GONE);
			} else if (guideStep == 4) {
				// Without the tap hint, step 4 jumps straight to 5 and shows the fourth image, so
				// the next tap reaches the closing branch. With the hint, this tap shows only the
				// hint, and step 5 shows the fourth image.
				if (!guideShown) {
					guideStep = 5;
				}
				guideStep1View.setVisibility(View.GONE);
				guideStep2View.setVisibility(View.GONE);
				guideStep3View.setVisibility(View.GONE);
				guideTapView.setVisibility(guideShown ? View.VISIBLE : View.GONE);
				guideStep4View.setVisibility(guideShown ? View.GONE : View.VISIBLE);
			} else if (guideStep == 5) {
				guideStep1View.setVisibility(View.GONE);
				guideStep2View.setVisibility(View.GONE);
				guideStep3View.setVisibility(View.GONE);
				guideTapView.setVisibility(View.GONE);
				guideStep4View.setVisibility(View.VISIBLE);
			} else {
				// Any step past 5 ends the guide. It resets to 1 for the next showGuide, hides
				// every guide view and clears the dim overlay that showGuide set.
				guideStep = 1;
				guideStep1View.setVisibility(View.GONE);
				guideStep2View.setVisibility(View.GONE);
				guideStep3View.setVisibility(View.GONE);
				guideStep4View.setVisibility(View.GONE);
				guideTapView.setVisibility(View.GONE);
				guideLayout.setVisibility(View.GONE);
				drawingView.setOverlayColor(Color.TRANSPARENT);
			}
		});
		// The palette is built before the preferences load. updateToolSelection then re-highlights
		// the restored color, and applyCurrentToolToView pushes the restored tool into the drawing
		// view.
		populateColorPalette();
		loadPreferences(ctx);
		updateToolSelection();
		applyCurrentToolToView();
		updateOrientationButton();
	}

	private void initColorArrays(Context ctx) {
		// Eight opaque pen colors, where the seventh comes from a color resource instead of a
		// literal. The highlighter table repeats the literal hues with a 0x80 alpha byte, so its
		// strokes are half transparent.
		penColors = new int[]{0xFFFF5939, 0xFFFF7B2B, 0xFFFFEA01, 0xFF34C759, 0xFF007AFF, 0xFFC04CFF, ContextCompat.getColor(ctx,WgColorRes.biz_wg_color_000000_ffffff), 0xFF4A4A4A};
		highlighterColors = new int[]{0x80FF5939, 0x80FF7B2B, 0x80FFEA01, 0x8034C759, 0x80007AFF, 0x80C04CFF,ContextCompat.getColor(ctx,WgColorRes.biz_wg_color_80000000_80ffffff), 0x804A4A4A};
	}

	private void populateColorPalette() {
		colorContainer.removeAllViews();
		// Each entry is a 16dp circle centered in a 30dp tappable frame; the frame, not the dot,
		// carries the selection background.
		int dotSize = dpToPxRounded(16);
		int containerSize = dpToPxRounded(30);
		for (int i = 0; i < penColors.length; i++) {
			FrameLayout wrapper = new FrameLayout(getContext());
			LinearLayout.LayoutParams wlp = new LinearLayout.LayoutParams(containerSize, containerSize);
			wrapper.setLayoutParams(wlp);
			View dot = new View(getContext());
			FrameLayout.LayoutParams dlp = new FrameLayout.LayoutParams(dotSize, dotSize);
			dlp.gravity = Gravity.CENTER;
			dot.setLayoutParams(dlp);
			GradientDrawable gd = new GradientDrawable();
			gd.setShape(GradientDrawable.OVAL);
			gd.setColor(penColors[i]);
			dot.setBackground(gd);
			wrapper.addView(dot);
			final int index = i;
			wrapper.setTag(i);
			// Selects the tapped dot for the current tool and stores it as that tool's color. In
			// eraser mode the palette is hidden, so only the pen and highlighter branches store
			// anything.
			wrapper.setOnClickListener(v -> {
				selectedColorIndex = index;
				updateColorSelection();
				applyCurrentToolToView();
				Context ctx = getContext();
				if (currentMode == MODE_PEN) {
					penColorIndex = index;
					savePenColorIndex(ctx, index);
				} else if (currentMode == MODE_HIGHLIGHTER) {
					highlighterColorIndex = index;
					saveHighlighterColorIndex(ctx, index);
				}
			});
			colorContainer.addView(wrapper);
		}
		// Highlights the field's initial index here; loadPreferences later changes it, and
		// updateToolSelection repaints.
		updateColorSelection();
	}

	private void loadPreferences(Context ctx) {
		penColorIndex = loadPenColorIndex(ctx);
		penSizeIndex = loadPenSizeIndex(ctx);
		highlighterColorIndex = loadHighlighterColorIndex(ctx);
		// Read directly with the same key and default that saveHighlighterSizeIndex and its peers
		// use.
		highlighterSizeIndex = PrefsHelper.getInt(ctx, PREF_HIGHLIGHTER_SIZE_INDEX, 1);
		eraserSizeIndex = loadEraserSizeIndex(ctx);
		// The last saved state restores the mode and that mode's size level
		Dimensions lastSave = loadSavedState(ctx);
		// padding carries the mode and height the size level; the color index stored in width is
		// not read here, so the color comes from the per-tool preference. Example: a snapshot of
		// mode 1 and size 2 opens in highlighter mode with highlighterSizeIndex 2 and the stored
		// highlighter color.
		currentMode = lastSave.padding;
		switch (currentMode) {
			case MODE_PEN:
				selectedColorIndex = penColorIndex;
				penSizeIndex = lastSave.height;
				break;
			case MODE_HIGHLIGHTER:
				selectedColorIndex = highlighterColorIndex;
				highlighterSizeIndex = lastSave.height;
				break;
			case MODE_ERASER:
				eraserSizeIndex = lastSave.height;
				break;
		}
	}

	/**
	 * Rebuilds the highlight on each call: the child at selectedColorIndex gets a fresh solid
	 * rounded rectangle, and every other child loses its background.
	 */
	private void updateColorSelection() {
		for (int i = 0; i < colorContainer.getChildCount(); i++) {
			View child = colorContainer.getChildAt(i);
			if (i == selectedColorIndex) {
				GradientDrawable gd = new GradientDrawable();
				gd.setShape(GradientDrawable.RECTANGLE);
				gd.setCornerRadius(dpToPxRounded(8));
				gd.setColor(0xFF336059);
				child.setBackground(gd);
			} else {
				child.setBackground(null);
			}
		}
	}

	/**
	 * Clears all three tool buttons before selecting one. In eraser mode it hides the color row
	 * and its divider, because the eraser branch of applyCurrentToolToView uses no color.
	 */
	private void updateToolSelection() {
		penButton.setSelected(false);
		highlighterButton.setSelected(false);
		eraserButton.setSelected(false);
		switch (currentMode) {
			case MODE_PEN:
				penButton.setSelected(true);
				colorContainer.setVisibility(View.VISIBLE);
				paletteDivider.setVisibility(View.VISIBLE);
				break;
			case MODE_HIGHLIGHTER:
				highlighterButton.setSelected(true);
				colorContainer.setVisibility(View.VISIBLE);
				paletteDivider.setVisibility(View.VISIBLE);
				break;
			case MODE_ERASER:
				eraserButton.setSelected(true);
				colorContainer.setVisibility(View.GONE);
				paletteDivider.setVisibility(View.GONE);
				break;
		}
		updateColorSelection();
		updateSizeButtons();
	}

	/**
	 * Only the visibility changes here; the export click itself goes to exportListener in onClick.
	 */
	public void setExportButtonVisible(boolean visible) {
		exportButtonVisible = visible;
		if (exportLayout != null) {
			exportLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void setOrientationButtonVisible(boolean visible) {
		orientationButtonVisible = visible;
		updateOrientationButton();
	}

	public void setLandscapeTipVisible(boolean visible) {
		if (landscapeTipLayout != null) {
			landscapeTipLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * The button is shown only when the caller has asked for it and the tablet boolean resource is
	 * true. Its icon names the opposite of the current orientation, for example the portrait icon
	 * while in landscape.
	 */
	private void updateOrientationButton() {
		if (orientationLayout == null || orientationButton == null) {
			return;
		}
		boolean isTablet = getResources().getBoolean(IntegerResources.biz_wg_is_tablet);
		boolean shouldShow = orientationButtonVisible && isTablet;
		orientationLayout.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
		if (!shouldShow) {
			return;
		}
		boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		orientationButton.setImageResource(isLandscape ? R.drawable.biz_wg_icon_draw_portrait : R.drawable.biz_wg_icon_draw_landscape);
	}

	/**
	 * The eraser row is reversed: the left button shows the thick eraser icon and is selected at
	 * level 2, and the right one shows the small icon at level 0, matching the mapping in onClick.
	 */
	private void updateSizeButtons() {
		int level = getCurrentSizeLevel();
		if (currentMode == MODE_HIGHLIGHTER) {
			smallSizeButton.setImageResource(R.drawable.biz_wg_icon_draw_highlight_size_small);
			middleSizeButton.setImageResource(R.drawable.biz_wg_icon_draw_highlight_size_middle);
			largeSizeButton.setImageResource(R.drawable.biz_wg_icon_draw_highlight_size_thick);
			smallSizeButton.setSelected(level == 0);
			middleSizeButton.setSelected(level == 1);
			largeSizeButton.setSelected(level == 2);
		} else if (currentMode == MODE_ERASER) {
			smallSizeButton.setImageResource(R.drawable.biz_wg_icon_draw_eraser_size_thick);
			middleSizeButton.setImageResource(R.drawable.biz_wg_icon_draw_eraser_size_middle);
			largeSizeButton.setImageResource(R.drawable.biz_wg_icon_draw_eraser_size_small);
			smallSizeButton.setSelected(level == 2);
			middleSizeButton.setSelected(level == 1);
			largeSizeButton.setSelected(level == 0);
		} else if (currentMode == MODE_PEN) {
			smallSizeButton.setImageResource(R.drawable.biz_wg_icon_draw_line_size_small);
			middleSizeButton.setImageResource(R.drawable.biz_wg_icon_draw_line_size_middle);
			largeSizeButton.setImageResource(R.drawable.biz_wg_icon_draw_line_size_thick);
			smallSizeButton.setSelected(level == 0);
			middleSizeButton.setSelected(level == 1);
			largeSizeButton.setSelected(level == 2);
		}
	}

	/**
	 * Returns 0 for a mode outside the three constants.
	 */
	private int getCurrentSizeLevel() {
		switch (currentMode) {
			case MODE_PEN:
				return penSizeIndex;
			case MODE_HIGHLIGHTER:
				return highlighterSizeIndex;
			case MODE_ERASER:
				return eraserSizeIndex;
			default:
				return 0;
		}
	}

	/**
	 * A mode outside the three constants leaves all size fields unchanged.
	 */
	private void setCurrentSizeLevel(int level) {
		switch (currentMode) {
			case MODE_PEN:
				penSizeIndex = level;
				return;
			case MODE_HIGHLIGHTER:
				highlighterSizeIndex = level;
				return;
			case MODE_ERASER:
				eraserSizeIndex = level;
				return;
			default:
				return;
		}
	}

	/**
	 * Pen and highlighter index their color tables with selectedColorIndex, so that index must
	 * stay within 0 to 7.
	 */
	private void applyCurrentToolToView() {
		if (drawingView == null) {
			return;
		}
		int sizeLevel = getCurrentSizeLevel();
		switch (currentMode) {
			case MODE_PEN:
				drawingView.setPenMode();
				drawingView.setPenColor(penColors[selectedColorIndex]);
				drawingView.setPenWidth(penWidthForLevel(sizeLevel));
				break;
			case MODE_HIGHLIGHTER:
				drawingView.setHighlighterMode();
				drawingView.setHighlighterColor(highlighterColors[selectedColorIndex]);
				drawingView.setHighlighterWidth(highlighterWidthForLevel(sizeLevel));
				break;
			case MODE_ERASER:
				drawingView.setEraserMode();
				drawingView.setEraserWidth(eraserWidthForLevel(sizeLevel));
				break;
		}
	}

	/**
	 * Converted with dpToPxRounded; at density 3, levels 0, 1 and 2 give 2, 4 and 6 px (1.8, 3.6
	 * and 6 before rounding).
	 */
	private float penWidthForLevel(int level) {
		switch (level) {
			case 0:
				return dpToPxRounded(0.6f);
			case 2:
				return dpToPxRounded(2f);
			case 1:
			default:
				return dpToPxRounded(1.2f);
		}
	}

	/**
	 * At density 3 this gives 15, 24 and 36 px for levels 0, 1 and 2.
	 */
	private float highlighterWidthForLevel(int level) {
		switch (level) {
			case 0:
				return dpToPxRounded(5f);
			case 2:
				return dpToPxRounded(12f);
			case 1:
			default:
				return dpToPxRounded(8f);
		}
	}

	/**
	 * Returned as plain numbers without density scaling, unlike the pen and highlighter widths: 8,
	 * 16 and 30 for levels 0, 1 and 2.
	 */
	private float eraserWidthForLevel(int level) {
		switch (level) {
			case 0:
				return 8f;
			case 2:
				return 30f;
			case 1:
			default:
				return 16f;
		}
	}

	/**
	 * Adds 0.5 and truncates, which equals rounding for positive values; only positionGuideTap
	 * uses it.
	 */
	private int dpToPx(float dp) {
		float scale = getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Rounds dp times density, for example 16dp at density 2.75 gives 44 px.
	 */
	private int dpToPxRounded(float dp) {
		float density = getContext().getResources().getDisplayMetrics().density;
		return Math.round(dp * density);
	}

	public void setOnCloseListener(CloseListener listener) {
		this.closeListener = listener;
	}

	public void setOnExportRequestListener(ExportListener listener) {
		this.exportListener = listener;
	}

	public void setOnCopyToOppositeRequestListener(CopyToOppositeListener listener) {
		this.copyToOppositeListener = listener;
	}

	public void setOnLandscapeTipActionListener(LandscapeTipListener listener) {
		this.landscapeTipListener = listener;
	}

	/**
	 * Receives the labels sent on undo, redo, tool, clear, toolbar-toggle and settings taps; the
	 * size buttons send none.
	 */
	public void setOnBtnSizeClickListener(ToolSelectedListener listener) {
		this.toolListener = listener;
	}

	public void setOnClearListener(ClearListener listener) {
		this.clearListener = listener;
	}

	/**
	 * Forwards straight to the drawing view, which initView looks up during construction.
	 */
	public void setOnViewConfigurationChangedListener(SmoothDrawingView.ConfigurationListener listener) {
		drawingView.setOnViewConfigurationChangedListener(listener);
	}

	/**
	 * Applies a mode, color index and size level, for example from loadSavedState, without writing
	 * preferences; the size goes only to the field of the given mode.
	 */
	public void restoreState(int mode, int colorIndex, int sizeLevel) {
		currentMode = mode;
		selectedColorIndex = colorIndex;
		switch (mode) {
			case MODE_PEN:
				penSizeIndex = sizeLevel;
				break;
			case MODE_HIGHLIGHTER:
				highlighterSizeIndex = sizeLevel;
				break;
			case MODE_ERASER:
				eraserSizeIndex = sizeLevel;
				break;
		}
		updateToolSelection();
		updateColorSelection();
		updateSizeButtons();
		applyCurrentToolToView();
	}

	/**
	 * Writes the current tool's own preferences first, then the last-used snapshot of mode, color
	 * and size; onClick calls this on close.
	 */
	private void persistCurrentState() {
		Context ctx = getContext();
		saveCurrentToolPrefs();
		Dimensions lastSave = new Dimensions();
		lastSave.padding = currentMode;
		lastSave.width = selectedColorIndex;
		lastSave.height = getCurrentSizeLevel();
		saveSavedState(ctx, lastSave);
	}

	/**
	 * Stores only the current tool's size, right after a size button changes it.
	 */
	private void saveCurrentSizeLevel() {
		Context ctx = getContext();
		int level = getCurrentSizeLevel();
		switch (currentMode) {
			case MODE_PEN:
				savePenSizeIndex(ctx, level);
				return;
			case MODE_HIGHLIGHTER:
				saveHighlighterSizeIndex(ctx, level);
				return;
			case MODE_ERASER:
				saveEraserSizeIndex(ctx, level);
				return;
			default:
				return;
		}
	}

	/**
	 * Dims the drawing view with a half-transparent black overlay and shows the first guide image.
	 * When showTip is true, the tap hint is first placed over tipRect, and it appears at step 4.
	 */
	public void showGuide(boolean showTip, Rect tipRect) {
		guideShown = showTip;
		if (guideShown) {
			positionGuideTap(tipRect);
		}
		drawingView.setOverlayColor(0x80000000);
		guideLayout.setVisibility(VISIBLE);
		guideStep1View.setVisibility(View.VISIBLE);
	}

	/**
	 * Saves the outgoing tool only when it is not already the pen, then restores the pen's
	 * remembered color.
	 */
	public void resetToPen() {
		if (currentMode != MODE_PEN) {
			saveCurrentToolPrefs();
		}
		currentMode = MODE_PEN;
		selectedColorIndex = penColorIndex;
		updateToolSelection();
		applyCurrentToolToView();
	}

	/**
	 * Copies the live color index back into the current tool's field before saving, so switching
	 * away keeps the last choice; the eraser saves only its size.
	 */
	private void saveCurrentToolPrefs() {
		Context ctx = getContext();
		switch (currentMode) {
			case MODE_PEN:
				penColorIndex = selectedColorIndex;
				savePenColorIndex(ctx, penColorIndex);
				savePenSizeIndex(ctx, penSizeIndex);
				return;
			case MODE_HIGHLIGHTER:
				highlighterColorIndex = selectedColorIndex;
				saveHighlighterColorIndex(ctx, highlighterColorIndex);
				saveHighlighterSizeIndex(ctx, highlighterSizeIndex);
				return;
			case MODE_ERASER:
				saveEraserSizeIndex(ctx, eraserSizeIndex);
				return;
			default:
				return;
		}
	}

	public int loadPenColorIndex(Context ctx) {
		return PrefsHelper.getInt(ctx, PREF_PEN_COLOR_INDEX, 0);
	}

	public int loadPenSizeIndex(Context ctx) {
		return PrefsHelper.getInt(ctx, PREF_PEN_SIZE_INDEX, 1);
	}

	public int loadHighlighterColorIndex(Context ctx) {
		return PrefsHelper.getInt(ctx, PREF_HIGHLIGHTER_COLOR_INDEX, 2);
	}

	public int loadEraserSizeIndex(Context ctx) {
		return PrefsHelper.getInt(ctx, PREF_ERASER_SIZE_INDEX, 1);
	}

	public void savePenColorIndex(Context ctx, int index) {
		PrefsHelper.putInt(ctx, PREF_PEN_COLOR_INDEX, index);
	}

	public void savePenSizeIndex(Context ctx, int index) {
		PrefsHelper.putInt(ctx, PREF_PEN_SIZE_INDEX, index);
	}

	public void saveHighlighterColorIndex(Context ctx, int index) {
		PrefsHelper.putInt(ctx, PREF_HIGHLIGHTER_COLOR_INDEX, index);
	}

	public void saveHighlighterSizeIndex(Context ctx, int index) {
		PrefsHelper.putInt(ctx, PREF_HIGHLIGHTER_SIZE_INDEX, index);
	}

	public void saveEraserSizeIndex(Context ctx, int index) {
		PrefsHelper.putInt(ctx, PREF_ERASER_SIZE_INDEX, index);
	}

	/**
	 * Packs the snapshot into a Dimensions: width holds the color index, height the size level and
	 * padding the mode, with defaults 0, 1 and 0 (pen).
	 */
	public static Dimensions loadSavedState(Context ctx) {
		Dimensions modeSize = new Dimensions();
		modeSize.width = PrefsHelper.getInt(ctx, PREF_LAST_SAVE_COLOR_INDEX, 0);
		modeSize.height = PrefsHelper.getInt(ctx, PREF_LAST_SAVE_SIZE_INDEX, 1);
		modeSize.padding = PrefsHelper.getInt(ctx, PREF_LAST_SAVE_MODE, 0);
		return modeSize;
	}

	/**
	 * Uses the same field mapping as loadSavedState.
	 */
	public static void saveSavedState(Context ctx, Dimensions modeSize) {
		PrefsHelper.putInt(ctx, PREF_LAST_SAVE_COLOR_INDEX, modeSize.width);
		PrefsHelper.putInt(ctx, PREF_LAST_SAVE_SIZE_INDEX, modeSize.height);
		PrefsHelper.putInt(ctx, PREF_LAST_SAVE_MODE, modeSize.padding);
	}

	public int getCurrentMode() {
		return currentMode;
	}

	public SmoothDrawingView getSmoothDrawingView() {
		return drawingView;
	}

	public int getSelectedColorIndex() {
		return selectedColorIndex;
	}

	public int getSelectedSizeLevel() {
		return getCurrentSizeLevel();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.btn_close) {
			persistCurrentState();
			// State is persisted before markCommitted and the close callback, so the preferences
			// already hold the final tool when the host reacts.
			drawingView.markCommitted();
			if (closeListener != null) {
				closeListener.onClose();
			}
		} else if (id == ViewIds.btn_tool_pen) {
			// Each tool switch first saves the outgoing tool, then loads the incoming tool's
			// remembered color; the eraser branch leaves selectedColorIndex as it was.
			saveCurrentToolPrefs();
			currentMode = MODE_PEN;
			selectedColorIndex = penColorIndex;
			updateToolSelection();
			applyCurrentToolToView();
			if (toolListener != null) {
				toolListener.onToolSelected("钢笔（细）");
			}
		} else if (id == ViewIds.btn_tool_highlighter) {
			saveCurrentToolPrefs();
			currentMode = MODE_HIGHLIGHTER;
			selectedColorIndex = highlighterColorIndex;
			updateToolSelection();
			applyCurrentToolToView();
			if (toolListener != null) {
				toolListener.onToolSelected("荧光笔（粗）");
			}
		} else if (id == ViewIds.btn_tool_eraser) {
			saveCurrentToolPrefs();
			currentMode = MODE_ERASER;
			updateToolSelection();
			applyCurrentToolToView();
			if (toolListener != null) {
				toolListener.onToolSelected("橡皮擦");
			}
		} else if (id == ViewIds.btn_tool_clear) {
			if (clearListener != null) {
				clearListener.onClear();
			}
			if (toolListener != null) {
				toolListener.onToolSelected("清除");
			}
		} else if (id == ViewIds.btn_tool_hide) {
			// Collapsing hides only the palette; the toolbar stays visible, and the icon flips
			// between the down and up selectors.
			toolbarExpanded = !toolbarExpanded;
			if (toolbarExpanded) {
				paletteLayout.setVisibility(View.VISIBLE);
				hideButton.setImageResource(R.drawable.biz_wg_selector_tool_down);
				if (toolListener != null) {
					toolListener.onToolSelected("展开");
				}
			} else {
				paletteLayout.setVisibility(View.GONE);
				hideButton.setImageResource(R.drawable.biz_wg_selector_tool_up);
				if (toolListener != null) {
					toolListener.onToolSelected("收起");
				}
			}
		} else if (id == ViewIds.btn_size_small) {
			// Eraser size buttons are laid out from thick to thin
			if (currentMode == MODE_ERASER) {
				// In eraser mode the small button maps to level 2, a width of 30; for the other
				// tools it maps to level 0.
				setCurrentSizeLevel(2);
			} else {
				setCurrentSizeLevel(0);
			}
			updateSizeButtons();
			applyCurrentToolToView();
			// The order is: refresh the buttons, apply the width, then persist the new level for
			// this tool only.
			saveCurrentSizeLevel();
		} else if (id == ViewIds.btn_size_middle) {
			setCurrentSizeLevel(1);
			updateSizeButtons();
			applyCurrentToolToView();
			saveCurrentSizeLevel();
		} else if (id == ViewIds.btn_size_large) {
			// Mirror of the small button: the eraser's large button means level 0, a width of 8.
			if (currentMode == MODE_ERASER) {
				setCurrentSizeLevel(0);
			} else {
				setCurrentSizeLevel(2);
			}
			updateSizeButtons();
			applyCurrentToolToView();
			saveCurrentSizeLevel();
		} else if (id == ViewIds.btn_hand_setting) {
			if(toolListener != null) {
				toolListener.onToolSelected("设置");
			}
			handSettingButton.setImageResource(R.drawable.biz_wg_selector_hand_setting_selected);
			// Styles the popup for the current hand mode before it is shown.
			showHandModePopup();
			// Anchored at the settings button's bottom-left, passing the button's width plus 20
			// and a fixed 56 as offsets.
			PopupViewExtensionsKt.showPopupAt(handSettingButton, handModePopup, PopupWindowHelperV2.Position.BOTTOM_LEFT, handSettingButton.getWidth() + 20, 56);
		} else if (id == ViewIds.btn_orientation) {
			if (copyToOppositeListener != null) {
				copyToOppositeListener.onCopyToOpposite();
			}
		} else if (id == ViewIds.btn_export) {
			if (exportListener != null) {
				exportListener.onExport();
			}
		}
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Re-picks the orientation icon after rotation, so it keeps naming the opposite
		// orientation.
		updateOrientationButton();
	}

	private void showHandModePopup() {
		// Runs before the setters below, which address views inside the popup content.
		handModePopup.getOrCreateContentView();
		SmoothDrawingView.DrawHandMode drawHandMode = drawingView.getDrawHandMode();
		// Only these two hand modes are styled; any other value leaves the rows as they were.
		if (drawHandMode == SmoothDrawingView.DrawHandMode.PEN_WRITE) {
			handModePopup.setViewBackground(ViewIds.layout_hand_mode_one, R.drawable.biz_wg_bg_item_selected);
			handModePopup.setViewBackground(ViewIds.layout_hand_mode_two, null);
			handModePopup.setViewVisible(ViewIds.iv_hand_mode_one, true);
			handModePopup.setViewVisible(ViewIds.iv_hand_mode_two, false);
		} else if (drawHandMode == SmoothDrawingView.DrawHandMode.PEN_HAND_WRITE) {
			handModePopup.setViewBackground(ViewIds.layout_hand_mode_one, null);
			handModePopup.setViewBackground(ViewIds.layout_hand_mode_two, R.drawable.biz_wg_bg_item_selected);
			handModePopup.setViewVisible(ViewIds.iv_hand_mode_one, false);
			handModePopup.setViewVisible(ViewIds.iv_hand_mode_two, true);
		}
		// Choosing a row restyles both rows at once and sets the drawing view's hand mode; these
		// listeners are attached again on each showing.
		handModePopup.setClickListener(ViewIds.layout_hand_mode_one, view -> {
			handModePopup.setViewBackground(ViewIds.layout_hand_mode_one, R.drawable.biz_wg_bg_item_selected);
			handModePopup.setViewBackground(ViewIds.layout_hand_mode_two, null);
			handModePopup.setViewVisible(ViewIds.iv_hand_mode_one, true);
			handModePopup.setViewVisible(ViewIds.iv_hand_mode_two, false);
			drawingView.setDrawHandMode(SmoothDrawingView.DrawHandMode.PEN_WRITE);
		});
		handModePopup.setClickListener(ViewIds.layout_hand_mode_two, view -> {
			handModePopup.setViewBackground(ViewIds.layout_hand_mode_one, null);
			handModePopup.setViewBackground(ViewIds.layout_hand_mode_two, R.drawable.biz_wg_bg_item_selected);
			handModePopup.setViewVisible(ViewIds.iv_hand_mode_one, false);
			handModePopup.setViewVisible(ViewIds.iv_hand_mode_two, true);
			drawingView.setDrawHandMode(SmoothDrawingView.DrawHandMode.PEN_HAND_WRITE);
		});
		// The explanation row closes the popup and reuses the landscape tip listener.
		handModePopup.setClickListener(ViewIds.layout_storage_explain, view -> {
			handModePopup.dismiss();
			if (landscapeTipListener != null) {
				landscapeTipListener.onLandscapeTipAction();
			}
		});
		// Restores the normal settings icon that onClick swapped to the selected variant.
		handModePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				handSettingButton.setImageResource(R.drawable.biz_wg_selector_hand_setting);
			}

		});
	}


	/**
	 * With a null or empty rectangle the hint is centered. Otherwise it is placed as a 269dp wide
	 * box just above the rectangle, centered on it horizontally and clamped inside this view.
	 */
	private void positionGuideTap(Rect tipRect) {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) guideTapView.getLayoutParams();
		if (tipRect == null || tipRect.isEmpty()) {
			lp.gravity = Gravity.CENTER;
			lp.leftMargin = 0;
			lp.topMargin = 0;
			guideTapView.setLayoutParams(lp);
			return;
		}

		// Example at density 2 on a 1080 px wide view: the width is 538, the margin 20, minLeft 24
		// and maxLeft 518. A rectangle centered at x 900 with top 300 gives left 631, clamped to
		// 518, and top 280.
		int tipWidth = dpToPx(269);
		int tipMarginTop=dpToPx(10);
		int top = tipRect.top - tipMarginTop;
		int centerX = tipRect.centerX();
		int left = centerX - tipWidth / 2;
		int minLeft = dpToPx(12);
		int maxLeft = getWidth() - tipWidth - minLeft;
		// Keeps the clamp valid when the view is narrower than the box plus margins, including a
		// width of 0 before layout, by pinning the box to minLeft.
		if (maxLeft < minLeft) {
			maxLeft = minLeft;
		}

		left = Math.max(minLeft, Math.min(left, maxLeft));
		// A rectangle near the top edge would give a negative margin, so top is held at 0.
		top = Math.max(0, top);
		lp.gravity = Gravity.START | Gravity.TOP;
		lp.leftMargin = left;
		lp.topMargin = top;
		guideTapView.setLayoutParams(lp);
	}
}
