/*
 * Opens another app for a URL and, when neither the URL nor the package can be launched, offers an
 * install prompt that leads to the app market. launchOrInstall is the entry point. It tags the URL
 * with query parameters, tries a VIEW intent, then the package's launcher intent, and only then
 * calls showInstallPrompt. The prompt dialogs use createInstallDialogView as their body and, on
 * confirm, record a download click and hand off to openMarketDetails.
 */
package com.solvilix.bay.biz.words.v2.study.widget.example

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.res5.ViewIds
import app.res5.WordStudyLayoutIds
import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade
import ui.dialog.ConfirmDialog
import ui.dialog.NightModeDialog

object AppInstallHelper {

/**
 * Inflated without a parent, so the returned view is unattached and can be set as a confirm
 * dialog's body; the app name follows a fixed install prefix.
 */
fun createInstallDialogView(
    context: Context,
    appName: String,
    desc: String
): View {
    val view = LayoutInflater.from(context)
        .inflate(WordStudyLayoutIds.biz_words_study_layout_market_dialog_desc, null)
    val tvAppName = view.findViewById<TextView>(ViewIds.tv_app_name)
    val tvDesc = view.findViewById<TextView>(ViewIds.tv_desc)
    tvAppName.text = "安装$appName"
    tvDesc.text = desc
    return view
}

fun launchOrInstall(
    context: Context,
    pkg: String,
    url: String,
    appName: String,
    desc: String,
    from: String
) {
    val deepLink = when {
        url.contains("?") && !url.endsWith("?") -> "$url&from=original_example&app=words"
        url.contains("?") && url.endsWith("?") -> "${url}from=original_example&app=words"
        else -> "$url?from=original_example&app=words"
    }

    // No package is set, so any installed app that handles the URL counts as available.
    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(deepLink)
    }

    val packageManager = context.packageManager
    val availableApp = packageManager.queryIntentActivities(intent, 0)

    if (availableApp.isNotEmpty()) {
        context.startActivity(intent)
    } else {
        // Reached only when nothing resolves the URL; a null launch intent means the package is
        // not installed or has no launcher activity.
        val launchIntent = packageManager.getLaunchIntentForPackage(pkg)
        if (launchIntent != null) {
            context.startActivity(launchIntent)
        } else {
            showInstallPrompt(context, pkg, appName, desc, from)
        }
    }
}

private fun openMarketDetails(context: Context, pkg: String) {
    try {
        // If no app handles the market scheme, startActivity throws and the short toast is shown
        // instead.
        val uri = Uri.parse("market://details?id=$pkg")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        context.startActivity(intent)
    } catch (e: Exception) {
        Toast.makeText(context, "请在应用市场中下载", Toast.LENGTH_SHORT).show()
    }
}

private fun showInstallPrompt(
    context: Context,
    pkg: String,
    appName: String,
    desc: String,
    from: String
) {
    var dialog: NightModeDialog? = null
    // Only the two listed packages get a dialog; for any other package, dialog stays null and
    // nothing is shown.
    when (pkg) {
        "com.solvilix.listen" -> {
            ConfirmDialog(
                context,
                createInstallDialogView(context, appName, desc),
                "暂时不用",
                "去下载"
            ).apply {
                dialog = this
                this.setListener(object : ConfirmDialog.ConfirmDialogListener {
                    override fun onLeftClick() {
                        dismiss()
                    }

                    override fun onRightClick() {
                        // The click is tracked before the dialog is dismissed and the market page
                        // opened.
                        StudyTrackFacade.trackExampleSentenceDownloadClick(from)
                        dismiss()
                        openMarketDetails(context, pkg)
                    }
                })
            }
        }

        "com.solvilix.news" -> {
            ReadingDescDialog(context).apply {
                dialog = this
                setListener(object : ReadingDescDialog.ConfirmDialogListener {
                    override fun onCancel() {
                        dismiss()
                    }

                    override fun onConfirm() {
                        StudyTrackFacade.trackExampleSentenceDownloadClick(from)
                        dismiss()
                        openMarketDetails(context, pkg)
                    }

                })
            }
            // Only this branch records that the prompt was viewed.
            StudyTrackFacade.trackExampleSentencePopUpView(from)
        }
    }
    dialog?.show()
}
}
