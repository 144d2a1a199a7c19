/*
 * Binds a list of notes to list rows, picking one of six holder classes from each NoteItem's type,
 * or a single hint row when the list is empty. Each holder subclass fixes the visibility and icons
 * of the star, menu, author and official parts once, in its constructor. onBindViewHolder then
 * fills in the content, images and click handlers for each item. When the adapter is selectable,
 * selecting note text opens a shared search window registered with WindowRegistry, and
 * lastSelected ties that selection to the window's dismiss callback. Star and menu clicks go to
 * the NoteActionListener with the holder's current adapter position.
 */
package app.notes2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.base.android.BaseListAdapter;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi;
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController;
import com.solvilix.bay.biz.words.v2.study.widget.textview.SelectableTextView;
import com.solvilix.bay.biz.words.v2.widget.view.ImageNoteLayout;
import com.solvilix.biz.ws.window.WindowAttribute;

import java.util.List;

import app.res5.StudyDrawableIds;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import app.words.popup.WordNewsPopup;
import app.words.popup.WindowRegistry;
import app.words.popup.WordWindows;
import app.prinemex.WindowPanel;
import markdown.MarkdownRenderer;
import tracking.analytics.Tracker;

public class NoteAdapter extends BaseListAdapter<BaseListAdapter.Listener, NoteAdapter.NoteItem> {

  private final LayoutInflater inflater;
  private NoteActionListener listener;
  /**
   * Markdown renderer created once in the constructor and shared by all rows. It draws content for
   * items whose selectable flag is true.
   */
  private MarkdownRenderer imageLoader;
  /**
   * Created lazily by the first setSelectable(true) and kept for the adapter's lifetime. Every
   * content view opens this one window.
   */
  private WordNewsPopup searchWindow;
  /**
   * Content view whose selection last opened the search window. The window's dismiss callback
   * resets this view's selection and sets the field back to null.
   */
  private SelectableTextView lastSelected;

  /**
   * The constructor calls setSelectable(true), so false holds only until construction finishes.
   */
  private boolean selectable = false;
  /**
   * Text written into the empty row each time it is bound.
   */
  private String emptyHint = "暂无笔记，快去创建第一条笔记吧！";

  public NoteAdapter(Context context) {
    super(context);
    imageLoader = MarkdownRenderer.create(context);
    inflater = LayoutInflater.from(context);
    setSelectable(true);
  }

  /**
   * Subclasses can override this to supply another empty layout; createEmptyHolder inflates
   * whatever it returns.
   */
  protected int getEmptyLayoutId() {
    return WordStudyLayoutIds.biz_words_study_note_empty_note_v2;
  }

  /**
   * If overridden to return false, an empty list shows no rows at all instead of the hint row.
   */
  public boolean isEmptyEnabled() {
    return true;
  }

  @Override
  public int getItemCount() {
    // For example, no items gives 1 row (the hint) and three items give 3 rows.
    return items.isEmpty() && isEmptyEnabled() ? 1 : items.size();
  }

  @Override
  protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int type) {
    View itemView = inflater.inflate(WordStudyLayoutIds.biz_words_study_note_item_note_v2, parent, false);
    // Every note type inflates the same item layout; the holder constructors differ only in which
    // parts they show. The -1 from an empty list, or any other unlisted value, gets the empty
    // holder.
    if (type == 1) {
      return new MyNoteHolder(itemView);
    } else if (type == 2) {
      return new CollectedHolder(itemView);
    } else if (type == 3) {
      return new StarHolder(itemView);
    } else if (type == 4) {
      return new RemarkHolder(itemView);
    } else if (type == 5) {
      return new StarredRemarkHolder(itemView);
    } else if (type == 6) {
      return new OtherShareHolder(itemView);
    } else {
      return createEmptyHolder(parent);
    }
  }

  protected EmptyHolder createEmptyHolder(ViewGroup parent) {
    return new EmptyHolder(LayoutInflater.from(mContext).inflate(getEmptyLayoutId(), parent, false));
  }

  @Override
  public int getItemViewType(int position) {
    super.getItemViewType(position);
    // The single row counted for an empty list gets -1, which onCreateItemViewHolder turns into
    // the empty holder.
    if (items.isEmpty()) {
      return -1;
    }
    // Item types 1, 2, 4, 5 and 6 pass through unchanged. Type 3 and any other value, such as 0 or
    // 7, become 3 and so get a StarHolder.
    if (items.get(position).type == 1) {
      return 1;
    } else if (items.get(position).type == 2) {
      return 2;
    } else if (items.get(position).type == 4) {
      return 4;
    } else if (items.get(position).type == 5) {
      return 5;
    } else if (items.get(position).type == 6) {
      return 6;
    }
    return 3;
  }

  /**
   * The only holder not built on BaseNoteHolder; binding it just sets the hint text.
   */
  class EmptyHolder extends ViewHolder {

    public TextView emptyText;

    public EmptyHolder(View itemView) {
      super(itemView);
      emptyText = itemView.findViewById(ViewIds.tv_empty_note);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull BaseListAdapter<?, ?>.ViewHolder holder, int position) {
    if (holder instanceof EmptyHolder) {
      ((EmptyHolder) holder).emptyText.setText(emptyHint);
      return;
    }
    // Any other holder type is left unbound.
    if (!(holder instanceof BaseNoteHolder)) return;
    final BaseNoteHolder baseNoteHolder = (BaseNoteHolder) holder;
    NoteItem item = getItem(position);

    // content must not be null, since isEmpty is called on it. An empty string hides the content
    // view.
    if (item.content.isEmpty()) {
      baseNoteHolder.contentView.setVisibility(View.GONE);
    } else {
      baseNoteHolder.contentView.setVisibility(View.VISIBLE);
      // There are two independent switches. The adapter flag decides whether text can be selected,
      // and item.selectable decides between markdown rendering and plain text.
      if (selectable) {
        baseNoteHolder.contentView.enableSelection();
        if (item.selectable) {
          baseNoteHolder.contentView.setRichContent(imageLoader, item.content);
        } else {
          baseNoteHolder.contentView.setSelectableContent(item.content);
        }

        // A new listener is set on every bind, replacing the one left by the holder's previous
        // item. It captures the holder, so the comparison with lastSelected is by view identity.
        baseNoteHolder.contentView.setOnTextItemSelectedListener(new SelectableTextView.OnTextItemSelectedListener() {
          @Override public void onItemSelected(String text) {
            // Selecting again in the same view passes the search window itself to refreshOthers;
            // selecting in a different view passes null.
            if (lastSelected == baseNoteHolder.contentView) {
              // 点击同一组件。
              WindowRegistry.getInstance().refreshOthers(searchWindow);
            } else {
              WindowRegistry.getInstance().refreshOthers(null);
            }
            // Recorded before the window is shown, so its dismiss callback resets the selection in
            // this view.
            lastSelected = baseNoteHolder.contentView;
            searchWindow.show(text);
            // Reports each search-window opening, tagged with its source.
            Tracker.getDefault().newEvent("wordsapp_SearchPopUpClick").addProperty("from", "note_book").send();
          }
        });
      } else {
        // Both branches disable selection, so a recycled view that was selectable for an earlier
        // item does not stay selectable.
        if (item.selectable) {
          baseNoteHolder.contentView.disableSelection();
          imageLoader.render(baseNoteHolder.contentView, item.content);
        } else {
          baseNoteHolder.contentView.disableSelection();
          baseNoteHolder.contentView.setText(item.content);
        }
      }
    }

    NoteApi.Tag tag = item.tag;
    // Only a tag with key 2 shows the examine container. A null tag or any other key hides it,
    // which also resets recycled holders.
    if (tag != null && tag.key == 2) {
      baseNoteHolder.examineContainer.setVisibility(View.VISIBLE);
    } else {
      baseNoteHolder.examineContainer.setVisibility(View.GONE);
    }

    // MyNoteHolder does not extend NoteHolder. It gets the fixed author label and images but no
    // menu or star click handlers.
    if (baseNoteHolder instanceof MyNoteHolder) {
      MyNoteHolder contnetHolder = (MyNoteHolder) baseNoteHolder;
      // A fixed label is shown here in place of item.author.
      contnetHolder.authorView.setText("我的笔记（未被精选的笔记，仅自己可见）");
      List<String> images = item.images;
      // A null or empty image list hides the image layout. Otherwise the whole list goes to
      // ImageNoteLayout.
      if (images != null && !images.isEmpty()) {
        contnetHolder.imageLayout.setVisibility(View.VISIBLE);
        contnetHolder.imageLayout.setImage(item.images);
      } else {
        contnetHolder.imageLayout.setVisibility(View.GONE);
      }
    }

    if (baseNoteHolder instanceof NoteHolder) {
      NoteHolder noteHolder = (NoteHolder) baseNoteHolder;
      noteHolder.authorView.setText(item.author);
      noteHolder.authorV2View.setText(item.authorV2);
      List<String> images = item.images;
      if (images != null && !images.isEmpty()) {
        noteHolder.imageLayout.setVisibility(View.VISIBLE);
        noteHolder.imageLayout.setImage(item.images);
      } else {
        noteHolder.imageLayout.setVisibility(View.GONE);
      }

      // listener is read when the click happens, so setListener must have been called before the
      // user can click. getAbsoluteAdapterPosition returns the row's current position even if
      // items moved after this bind.
      noteHolder.menuView.setOnClickListener(new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
          listener.onMenuClick(v, noteHolder.getAbsoluteAdapterPosition());
          // The tracking helper records the click after it has been forwarded.
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
      });

      // The branch follows the holder class, which came from the item type. Collected and Remark
      // holders cancel collection, while Star and StarredRemark holders collect. OtherShareHolder
      // gets no star handler because its star is hidden.
      if (noteHolder instanceof CollectedHolder) {
        CollectedHolder viewHolder = (CollectedHolder) noteHolder;

        viewHolder.starView.setOnClickListener(new View.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(View v) {
            listener.onCancelCollect(viewHolder.getAbsoluteAdapterPosition());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        });
        // The spoken ordinal uses the bound position plus one, so position 0 reads as 1. Unlike
        // the click handler, it is not updated when the row moves until the row is bound again.
        viewHolder.starView.setContentDescription("第" + (position + 1) + "条笔记，已收藏点击取消");
      } else if (noteHolder instanceof StarHolder) {
        StarHolder viewHolder = (StarHolder) noteHolder;

        viewHolder.starView.setOnClickListener(new View.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(View v) {
            listener.onCollect(viewHolder.getAbsoluteAdapterPosition());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        });
        viewHolder.starView.setContentDescription("第" + (position + 1) + "条笔记，点击收藏");
      } else if (noteHolder instanceof RemarkHolder) {
        RemarkHolder viewHolder = (RemarkHolder) noteHolder;
        String remark = item.remark;
        // A null remark is cleared to an empty string so a recycled holder does not keep the
        // previous item's remark.
        if (remark != null) {
          viewHolder.officialTypeView.setText(remark);
        } else {
          viewHolder.officialTypeView.setText("");
        }
        viewHolder.starView.setOnClickListener(new View.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(View v) {
            listener.onCancelCollect(viewHolder.getAbsoluteAdapterPosition());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        });
      } else if (noteHolder instanceof StarredRemarkHolder) {
        StarredRemarkHolder viewHolder = (StarredRemarkHolder) noteHolder;
        viewHolder.starView.setContentDescription("第" + (position + 1)  + "条笔记，已收藏点击取消");
        String remark = item.remark;
        if (remark != null) {
          viewHolder.officialTypeView.setText(remark);
        } else {
          viewHolder.officialTypeView.setText("");
        }
        viewHolder.starView.setOnClickListener(new View.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(View v) {
            listener.onCollect(viewHolder.getAbsoluteAdapterPosition());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        });
        viewHolder.starView.setContentDescription("第" + (position + 1) + "条笔记，点击收藏");
      }
    }
  }

  /**
   * Looks up every part of the shared item layout once per holder. Subclasses only change
   * visibility and icons.
   */
  class BaseNoteHolder extends ViewHolder {

    public SelectableTextView contentView;

    public TextView authorView;
    public TextView authorV2View;
    public ImageView starView;
    public ImageView menuView;

    public Group otherShareGroup;

    public View remarkContainer;
    public TextView remarkView;

    public View examineContainer;
    public ViewGroup officialContainer;
    public TextView officialTypeView;
    public ImageNoteLayout imageLayout;

    public BaseNoteHolder(View itemView) {
      super(itemView);
      contentView = itemView.findViewById(ViewIds.tv_note_content);
      authorView = itemView.findViewById(ViewIds.tv_note_author);
      authorV2View = itemView.findViewById(ViewIds.tv_note_author_v2);
      starView = itemView.findViewById(ViewIds.iv_note_star);
      menuView = itemView.findViewById(ViewIds.iv_note_menu);
      remarkContainer = itemView.findViewById(ViewIds.container_remark);
      remarkView = itemView.findViewById(ViewIds.tv_remark);
      examineContainer = itemView.findViewById(ViewIds.container_examine);
      officialContainer = itemView.findViewById(ViewIds.container_official);
      officialTypeView = itemView.findViewById(ViewIds.tv_official_type);
      otherShareGroup = itemView.findViewById(ViewIds.group_other_share);
      imageLayout = itemView.findViewById(ViewIds.image_note_layout);
      // Text size level 2 is applied to the content once, at creation, not on each bind.
      StudyContentFontSizeController.applyTextSizeLevel(
          itemView.getContext(),
          contentView,
          2
      );
      // The same serif font name is bound to each text view, including three labels that are
      // looked up here only and not kept as fields.
      FontStyleUtil.INSTANCE.bindTextViewByName(
          itemView.getContext(),
          contentView,
          "SourceHanSerifCN-Regular"
      );
      FontStyleUtil.INSTANCE.bindTextViewByName(
          itemView.getContext(),
          authorView,
          "SourceHanSerifCN-Regular"
      );

      FontStyleUtil.INSTANCE.bindTextViewByName(
          itemView.getContext(),
          authorV2View,
          "SourceHanSerifCN-Regular"
      );
      FontStyleUtil.INSTANCE.bindTextViewByName(
          itemView.getContext(),
          remarkView,
          "SourceHanSerifCN-Regular"
      );
      FontStyleUtil.INSTANCE.bindTextViewByName(
          itemView.getContext(),
          officialTypeView,
          "SourceHanSerifCN-Regular"
      );
      TextView official = itemView.findViewById(ViewIds.tv_official);
      TextView examine = itemView.findViewById(ViewIds.tv_examine);
      TextView otherShare = itemView.findViewById(ViewIds.tv_other_share);
      FontStyleUtil.INSTANCE.bindTextViewByName(
          itemView.getContext(),
          otherShare,
          "SourceHanSerifCN-Regular"
      );
      FontStyleUtil.INSTANCE.bindTextViewByName(
          itemView.getContext(),
          official,
          "SourceHanSerifCN-Regular"
      );
      FontStyleUtil.INSTANCE.bindTextViewByName(
          itemView.getContext(),
          examine,
          "SourceHanSerifCN-Regular"
      );
    }
  }

  /**
   * The star is made INVISIBLE so it keeps its space in the layout, while the menu is removed
   * entirely.
   */
  class MyNoteHolder extends BaseNoteHolder {
    public MyNoteHolder(View itemView) {
      super(itemView);
      authorView.setVisibility(View.VISIBLE);
      starView.setVisibility(View.INVISIBLE);
      menuView.setVisibility(View.GONE);
    }
  }

  /**
   * Base for the five holders other than MyNoteHolder. It shows author and star and hides the menu
   * and the other-share group; subclasses adjust from there.
   */
  class NoteHolder extends BaseNoteHolder {
    public NoteHolder(View itemView) {
      super(itemView);
      authorView.setVisibility(View.VISIBLE);
      starView.setVisibility(View.VISIBLE);
      menuView.setVisibility(View.GONE);
      otherShareGroup.setVisibility(View.GONE);
    }
  }

  /**
   * Same icon as RemarkHolder; its star click cancels collection.
   */
  class CollectedHolder extends NoteHolder {
    public CollectedHolder(View itemView) {
      super(itemView);
      starView.setImageResource(
          StudyDrawableIds.biz_words_study_icon_study_setting_collected);
    }
  }

  /**
   * Same dark star icon as StarredRemarkHolder; its star click collects.
   */
  class StarHolder extends NoteHolder {
    public StarHolder(View itemView) {
      super(itemView);
      starView.setImageResource(
          StudyDrawableIds.biz_words_study_note_icon_star_dark_v2);
    }
  }

  /**
   * Shows the official container in place of the author, which bind fills with item.remark.
   */
  class RemarkHolder extends NoteHolder {
    public RemarkHolder(View itemView) {
      super(itemView);
      starView.setImageResource(
          StudyDrawableIds.biz_words_study_icon_study_setting_collected);
      officialContainer.setVisibility(View.VISIBLE);
      authorView.setVisibility(View.GONE);
    }
  }

  /**
   * Like RemarkHolder but with the dark star icon; its star click collects instead of cancelling.
   */
  class StarredRemarkHolder extends NoteHolder {
    public StarredRemarkHolder(View itemView) {
      super(itemView);
      officialContainer.setVisibility(View.VISIBLE);
      authorView.setVisibility(View.GONE);
      starView.setImageResource(
          StudyDrawableIds.biz_words_study_note_icon_star_dark_v2);
    }
  }

  /**
   * Hides star, official container and author and shows the other-share group, so bind attaches no
   * star handler for it.
   */
  class OtherShareHolder extends NoteHolder {
    public OtherShareHolder(View itemView) {
      super(itemView);
      starView.setVisibility(View.GONE);
      officialContainer.setVisibility(View.GONE);
      authorView.setVisibility(View.GONE);
      otherShareGroup.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Unregisters the window but keeps the field set, so a later setSelectable(true) neither
   * recreates nor re-registers it.
   */
  public void releaseSearch() {
    if (searchWindow != null) {
      WindowRegistry.getInstance().unregister(searchWindow);
    }
  }

  /**
   * The flag is read in onBindViewHolder, so only views bound after this call are affected.
   * Turning it off does not remove the window.
   */
  public void setSelectable(boolean selectable) {
    this.selectable = selectable;
    // The window is created and registered with WindowRegistry once, on the first call that
    // enables selection.
    if (selectable && searchWindow == null) {
      searchWindow = WordWindows.create(mContext);
      searchWindow.setListener(new WindowPanel.WindowListener() {
        @Override public void onWindowAttribute(WindowPanel<?> windowPanel, WindowAttribute attribute) {

        }

        // Dismissing the window resets the last view's selection. Clearing lastSelected means the
        // next selection counts as coming from a different view.
        @Override public void onWindowDismiss(WindowPanel<?> windowPanel) {
          if (lastSelected != null) {
            lastSelected.resetSelection();
            lastSelected = null;
          }
        }
      });
      WindowRegistry.getInstance().register(searchWindow);
    }
  }

  public void setListener(NoteActionListener listener) {
    this.listener = listener;
  }

  /**
   * Every position passed here comes from getAbsoluteAdapterPosition at click time, not from the
   * bind position.
   */
  public interface NoteActionListener {
    void onMenuClick(View viewRef, int position);

    void onCancelCollect(int position);

    void onCollect(int position);
  }

  /**
   * Note item model
   */
  public static class NoteItem {
    /**
     * type picks the holder: 1 to 6, with any other value treated as 3. content must be non-null,
     * and selectable chooses markdown or plain text. A tag with key 2 shows the examine container,
     * remark is read by the two remark holders, and a null or empty images list hides the image
     * layout.
     */
    public NoteItem(int type, String content, boolean selectable, String author, String authorV2,
                    NoteApi.Tag tag, String remark, List<String> imgAttachments) {
      this.type = type;
      this.content = content;
      this.selectable = selectable;
      this.author = author;
      this.authorV2 = authorV2;
      this.tag = tag;
      this.remark = remark;
      this.images = imgAttachments;
    }

    public int type;
    public String content;
    public boolean selectable;
    public String author;
    public String authorV2;
    public NoteApi.Tag tag;
    public String remark;
    public List<String> images;
  }
}
