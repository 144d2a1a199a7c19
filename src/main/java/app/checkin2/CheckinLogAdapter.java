/*
 * Fills a list view with check-in log rows. setLogs swaps in the whole list and triggers a redraw.
 * getView then inflates a row or reuses one, keeps its child views in a ViewHolder stored as the
 * row's tag, and fills in the date, the day-and-status title, the optional note and the audit
 * badge. The editable flag is fixed at construction and decides whether the edit icon is hidden
 * and whether the audit badge may appear.
 */
package app.checkin2;

import com.solvilix.kaoyan.R;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvilix.biz.checkin.sdk.v3.CheckinLog;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;


public class CheckinLogAdapter extends BaseAdapter {

    /**
     * Both formats are static and shared by every adapter: dates arrive as year-month-day with
     * dashes and are shown with slashes.
     */
    private static final SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private static final SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);

    private List<CheckinLog> logs;
    private LayoutInflater inflater;
    private Boolean editable;

    public CheckinLogAdapter(Context context, Boolean editable) {
        this.inflater = LayoutInflater.from(context);
        this.editable = editable;
    }

    /**
     * Html.fromHtml parses the joined string, so any markup inside status is rendered rather than
     * shown as text.
     */
    private CharSequence formatDayTitle(int dayNum, String status) {
        return Html.fromHtml("第 " + dayNum + " 天打卡/" + status);
    }

    /**
     * If parsing fails, the input is returned unchanged, so a malformed date still shows in the
     * row instead of blanking it.
     */
    private String formatDate(String date) {
        try {
            return outputFormat.format(inputFormat.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public void setLogs(List<CheckinLog> logs) {
        this.logs = logs;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows until setLogs is first called.
        return (logs == null) ? 0 : logs.size();
    }

    @Override
    public CheckinLog getItem(int position) {
        return (logs == null) ? null : logs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {
        // Only freshly inflated rows build a holder; recycled rows already carry one in their tag,
        // which the next line reads back.
        if (view == null) {
            ViewHolder holder = new ViewHolder();
            view = inflater.inflate(R.layout.biz_checkin_item_checkin, null);
            holder.dateView = view.findViewById(R.id.date);
            holder.infoView = view.findViewById(R.id.info);
            holder.noteView = view.findViewById(R.id.note);
            holder.editIcon = view.findViewById(R.id.checkin_list_edit);
            holder.auditView = view.findViewById(R.id.tv_audit);
            view.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) view.getTag();

        CheckinLog checkinLog = getItem(position);

        // A log with no date gets empty text, so a recycled row doesn't keep the previous log's
        // date.
        if (checkinLog.date != null) {
            holder.dateView.setText(formatDate(checkinLog.date));
        } else {
            holder.dateView.setText("");
        }
        if (!editable) {
            holder.editIcon.setVisibility(View.GONE);
        }
        holder.infoView.setVisibility(View.VISIBLE);
        holder.infoView.setText(formatDayTitle(
                checkinLog.checkinDaysIndex,
                checkinLog.toMsg(group.getContext(), R.color.biz_checkin_color_298_green_186_green)));

        if (checkinLog.note != null && checkinLog.note.trim().length() > 0) {
            holder.noteView.setText(checkinLog.note);
            holder.noteView.setVisibility(View.VISIBLE);
        } else {
            holder.noteView.setVisibility(View.GONE);
        }

        // The badge needs both an editable adapter and a log still under audit; every other case
        // hides it, which also resets a recycled row.
        if (editable && checkinLog.isInAudit) {
            holder.auditView.setVisibility(View.VISIBLE);
        } else {
            holder.auditView.setVisibility(View.GONE);
        }

        return view;
    }

    public static final class ViewHolder {
        public TextView dateView;
        public TextView infoView;
        public TextView noteView;
        public ImageView editIcon;
        public TextView auditView;
    }
}
