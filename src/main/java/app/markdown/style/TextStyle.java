/*
 * Holds markdown rendering settings and applies them to Paint objects. The values come from a
 * Builder, usually one made by defaultBuilder, and are fixed once built. Each apply method and
 * getter treats a zero color, a zero size or a null typeface as unset and falls back, mostly to
 * the paint's own color at reduced alpha or to a related setting. Table widths use -1 instead of
 * zero to mean unset.
 */
package app.markdown.style;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Px;

import java.util.Arrays;
import java.util.Locale;

import io.noties.markwon.utils.ColorUtils;
import dimens.DimensionHelper;

@SuppressWarnings({"WeakerAccess", "unused","NewApi"})
public class TextStyle {

  // Scale per heading level, indexed by level minus one: level 1 doubles the paint's text size,
  // and level 6 takes 0.67 of it.
  private static final float[] HEADING_SCALES = new float[]{2.f, 1.5f, 1.17f, 1.f, .83f, .67f};

  // A zero color, a zero size or a null typeface means not configured; the apply methods and
  // getters below choose a fallback for each.
  protected final boolean underlineLinks;
  protected final int maxWidth;
  protected final int blockMargin;
  protected final int thematicBreakHeight;
  protected final int bulletWidth;
  protected final int blockQuoteColor;
  protected final int thematicBreakColor;
  protected final int linkColor;
  protected final int strongColor;
  protected final int emphasisColor;
  protected final int codeBackgroundColor;
  protected final int codeBlockColor;
  protected final int paragraphSpacing;
  protected final Typeface strongTypeface;
  protected final Typeface emphasisTypeface;
  protected final int strongTextSize;
  protected final int emphasisTextSize;
  protected final Typeface headingTypeface;
  protected final float[] headingScales;
  protected final int tableBorderWidth;
  protected final int tableBorderColor;
  protected final int tableHeaderColor;
  protected final int tableHeaderWidth;

  protected TextStyle(@NonNull Builder builder) {
    linkColor = builder.linkColor;
    underlineLinks = builder.underlineLinks;
    maxWidth = builder.maxWidth;
    blockMargin = builder.blockMargin;
    blockQuoteColor = builder.blockQuoteColor;
    thematicBreakColor = builder.thematicBreakColor;
    thematicBreakHeight = builder.thematicBreakHeight;
    bulletWidth = builder.bulletWidth;
    strongColor = builder.strongColor;
    emphasisColor = builder.emphasisColor;
    codeBackgroundColor = builder.codeBackgroundColor;
    codeBlockColor = builder.codeBlockColor;
    paragraphSpacing = builder.paragraphSpacing;
    strongTypeface = builder.strongTypeface;
    emphasisTypeface = builder.emphasisTypeface;
    strongTextSize = builder.strongTextSize;
    emphasisTextSize = builder.emphasisTextSize;
    tableBorderWidth = builder.tableBorderWidth;
    tableBorderColor = builder.tableBorderColor;
    headingTypeface = builder.headingTypeface;
    // The builder's array reference is kept as it is, not copied.
    headingScales = builder.headingScales;
    tableHeaderColor = builder.tableHeaderColor;
    tableHeaderWidth = builder.tableHeaderWidth;
  }

  /**
   * Create new {@link TextStyle} builder with defaults
   *
   * @param context the app context which is used to obtain {@link DimensionHelper} instance and reference DP sizes
   * @return a builder instance
   */
  @NonNull
  public static Builder defaultBuilder(@NonNull Context context) {
    // Sizes are given in dp and converted to pixels by DimensionHelper; colors, typefaces and
    // heading scales stay unset, so the apply methods use their fallbacks for them.
    DimensionHelper dimension = DimensionHelper.create(context);
    return new Builder()
        .setParagraphSpacing(dimension.toPx(8))
        .setMaxWidth(dimension.toPx(24))
        .setBlockMargin(dimension.toPx(4))
        .setThematicBreakHeight(dimension.toPx(1))
        .setTableBorderWidth(dimension.toPx(1))
        .setTableHeaderWidth(dimension.toPx(4));
  }

  /**
   * Apply the block quote decoration
   *
   * @param paint to decorate
   */
  public void applyBlockQuote(@NonNull Paint paint) {
    int blockQuoteColor = this.blockQuoteColor;
    // An unset color falls back to the paint's current color at alpha 25 of 255, a faint tint of
    // the text color.
    if (blockQuoteColor == 0) {
      blockQuoteColor = ColorUtils.applyAlpha(paint.getColor(), 25);
    }

    paint.setStyle(Paint.Style.FILL);
    paint.setColor(blockQuoteColor);
  }

  /**
   * Apply the emphasis text decoration
   *
   * @param paint to decorate
   */
  public void applyEmphasis(@NonNull Paint paint) {
    int emphasisColor = this.emphasisColor;
    // The emphasis color falls back to the strong color; if both are zero, the paint's color is
    // left alone.
    if (emphasisColor == 0) {
      emphasisColor = strongColor;
    }
    if (emphasisColor != 0) {
      paint.setColor(emphasisColor);
    }

    Typeface typeface = emphasisTypeface;
    // The typeface falls back the same way. The text size likewise prefers emphasisTextSize and
    // then strongTextSize, and neither is applied when both are at most zero.
    if (typeface == null) {
      typeface = strongTypeface;
    }

    if (typeface != null) {
      paint.setTypeface(typeface);

      int textSize = emphasisTextSize;
      if (textSize <= 0) {
        textSize = strongTextSize;
      }

      if (textSize > 0) {
        paint.setTextSize(textSize);
      }
    } else {
      // With no typeface at all, the text becomes monospace and, lacking a size, shrinks to 87
      // percent: a 40px paint becomes 34.8px.
      paint.setTypeface(Typeface.MONOSPACE);

      int textSize = emphasisTextSize;
      if (textSize <= 0) {
        textSize = strongTextSize;
      }

      if (textSize > 0) {
        paint.setTextSize(textSize);
      } else {
        paint.setTextSize(paint.getTextSize() * 0.87f);
      }
    }
  }

  /**
   * Apply the strong text decoration
   *
   * @param paint to decorate
   */
  public void applyStrong(@NonNull Paint paint) {
    // The same rules as emphasis but without a fallback chain: a zero color keeps the paint's
    // color, and a null typeface switches to monospace with the 87 percent shrink unless
    // strongTextSize is set.
    if (strongColor != 0) {
      paint.setColor(strongColor);
    }

    if (strongTypeface != null) {
      paint.setTypeface(strongTypeface);

      if (strongTextSize > 0) {
        paint.setTextSize(strongTextSize);
      }
    } else {
      paint.setTypeface(Typeface.MONOSPACE);

      if (strongTextSize > 0) {
        paint.setTextSize(strongTextSize);
      } else {
        paint.setTextSize(paint.getTextSize() * 0.87f);
      }
    }
  }

  /**
   * Apply table borders decoration
   *
   * @param paint to decorate
   */
  public void applyTableBorder(@NonNull Paint paint) {
    int borderColor = tableBorderColor;
    // An unset border color uses the paint color at alpha 75, stronger than the alpha 25 used for
    // block quotes and headers.
    if (borderColor == 0) {
      borderColor = ColorUtils.applyAlpha(paint.getColor(), 75);
    }

    paint.setColor(borderColor);
    paint.setStyle(Paint.Style.FILL);
    // A width of -1, the builder default, leaves the stroke width untouched; zero is applied.
    if (tableBorderWidth >= 0) {
      paint.setStrokeWidth(tableBorderWidth);
    }
  }

  /**
   * Apply heading decoration
   *
   * @param paint to decorate
   */
  public void applyHeading(@NonNull Paint paint, @IntRange(from = 1) int level) {
    // Without a heading typeface, the current typeface is drawn fake-bold instead of being
    // replaced.
    if (headingTypeface == null) {
      paint.setFakeBoldText(true);
    } else {
      paint.setTypeface(headingTypeface);
    }

    float[] scales = headingScales;

    // handle default scales
    if (scales == null) {
      scales = HEADING_SCALES;
    }

    // sanity checks
    if (scales == null || scales.length < level) {
      // Levels above the number of scales throw, for example level 7 against the six default
      // scales.
      throw new IllegalStateException(String.format(Locale.US,
          "Supplied heading level: %d is invalid, where configured heading sizes are: `%s`",
          level, Arrays.toString(scales)));
    }

    // Scales the paint's existing size: 16px at level 2 with the default scales gives 24px. A
    // level of 0 or below throws ArrayIndexOutOfBoundsException here.
    paint.setTextSize(paint.getTextSize() * scales[level - 1]);
  }

  /**
   * Apply link presentation decoration
   *
   * @param paint to decorate
   */
  public void applyLink(@NonNull TextPaint paint) {
    paint.setUnderlineText(underlineLinks);

    // A zero link color falls back to the TextPaint's own linkColor field.
    if (linkColor != 0) {
      paint.setColor(linkColor);
    } else {
      paint.setColor(paint.linkColor);
    }
  }

  /**
   * Apply thematic break decoration
   *
   * @param paint to decorate
   */
  public void applyThematicBreak(@NonNull Paint paint) {
    // A zero color keeps the paint's color, and a zero height leaves the stroke width as it was.
    paint.setColor(thematicBreakColor == 0 ? paint.getColor() : thematicBreakColor);
    // set stroke width, if configured
    if (thematicBreakHeight != 0) {
      paint.setStrokeWidth(thematicBreakHeight);
    }
  }

  /**
   * Apply table header border decoration
   *
   * @param paint to decorate
   */
  public void applyTableHeader(@NonNull Paint paint) {
    int headerColor = tableHeaderColor;
    // The fallbacks mirror applyTableBorder but with alpha 25, and a width of -1 again leaves the
    // stroke width alone.
    if (headerColor == 0) {
      headerColor = ColorUtils.applyAlpha(paint.getColor(), 25);
    }

    paint.setColor(headerColor);
    paint.setStyle(Paint.Style.FILL);
    if (tableHeaderWidth >= 0) {
      paint.setStrokeWidth(tableHeaderWidth);
    }
  }

  public int getMaxWidth() {
    return maxWidth;
  }

  public int getBlockMargin() {
    int blockMargin = this.blockMargin;
    // An unset margin is derived from maxWidth as a quarter rounded to nearest: maxWidth 90 gives
    // 22.5 + 0.5, so 23.
    if (blockMargin == 0) {
      blockMargin = (int) (maxWidth * 0.25f + 0.5f);
    }
    return blockMargin;
  }

  public int getBulletWidth(int maxBulletIndex) {
    // Half the smaller of maxWidth and the argument, by integer division; a configured width
    // replaces it only when nonzero and not larger. For example, maxWidth 48 and argument 31 give
    // 15; a configured 10 yields 10, while a configured 20 keeps 15.
    int bulletWidth = Math.min(maxWidth, maxBulletIndex) / 2;

    if (this.bulletWidth != 0 && this.bulletWidth <= bulletWidth) {
      bulletWidth = this.bulletWidth;
    }

    return bulletWidth;
  }

  public int getCodeBackgroundColor(@NonNull Paint paint) {
    return codeBackgroundColor == 0 ? ColorUtils.applyAlpha(paint.getColor(), 25) : codeBackgroundColor;
  }

  public int getCodeBlockColor(@NonNull Paint paint) {
    int codeBlockColor = this.codeBlockColor;
    // Falls back to the code background color, then to the paint color at alpha 25, matching
    // getCodeBackgroundColor.
    if (codeBlockColor == 0) {
      codeBlockColor = codeBackgroundColor;
    }

    return codeBlockColor == 0 ? ColorUtils.applyAlpha(paint.getColor(), 25) : codeBlockColor;
  }

  public int getParagraphSpacing() {
    return paragraphSpacing;
  }

  // Starts with every field zero, null or false, except underlineLinks, which is true, and both
  // table widths, which are -1. Only six fields have setters here, so the rest keep these initial
  // values in the built style.
  public static class Builder {

    private int linkColor;
    private boolean underlineLinks = true;
    private int maxWidth;
    private int blockMargin;
    private int thematicBreakHeight;
    private int bulletWidth;
    private int thematicBreakColor;
    private int blockQuoteColor;
    private int strongColor;
    private int emphasisColor;
    private int codeBackgroundColor;
    private int codeBlockColor;
    private int paragraphSpacing;
    private Typeface strongTypeface;
    private Typeface emphasisTypeface;
    private int strongTextSize;
    private int tableBorderColor;
    private int tableBorderWidth = -1;
    private Typeface headingTypeface;
    private float[] headingScales;
    private int tableHeaderColor;
    private int emphasisTextSize;
    private int tableHeaderWidth = -1;

    /**
     * Package-private, so code outside app.markdown.style gets a builder only through
     * defaultBuilder.
     */
    Builder() {
      // package local
    }

    /**
     * Set thematic break(s) line height.
     *
     * @param heightPx rendered height of the break lines
     * @return this builder
     */
    @NonNull public Builder setThematicBreakHeight(@Px int heightPx) {
      this.thematicBreakHeight = heightPx;
      return this;
    }

    /**
     * Set paragraph spacing.
     *
     * @param spacingPx applied spacing after paragraphs
     * @return this builder
     */
    @NonNull public Builder setParagraphSpacing(@Px int spacingPx) {
      this.paragraphSpacing = spacingPx;
      return this;
    }

    /**
     * Set table border width.
     *
     * @param borderWidthPx rendered width of the table borders
     * @return this builder
     */
    @NonNull public Builder setTableBorderWidth(@Px int borderWidthPx) {
      this.tableBorderWidth = borderWidthPx;
      return this;
    }

    /**
     * Set table header border width.
     *
     * @param borderWidthPx rendered border width of the table header
     * @return this builder
     */
    @NonNull public Builder setTableHeaderWidth(@Px int borderWidthPx) {
      this.tableHeaderWidth = borderWidthPx;
      return this;
    }

    /**
     * Set maximum rendering width for text
     *
     * @param maxWidthPx maximum text width
     * @return this builder
     */
    @NonNull public Builder setMaxWidth(@Px int maxWidthPx) {
      this.maxWidth = maxWidthPx;
      return this;
    }

    /**
     * Set block margin
     *
     * @param marginPx margin for block elements
     * @return this builder
     */
    @NonNull public Builder setBlockMargin(@Px int marginPx) {
      this.blockMargin = marginPx;
      return this;
    }

    @NonNull
    public TextStyle build() {
      // Each call makes a new TextStyle from the current values, so one builder can produce
      // several styles.
      return new TextStyle(this);
    }
  }
}
