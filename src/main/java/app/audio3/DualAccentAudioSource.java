/*
 * Picks one pronunciation of a word, UK or US, from a per-user preference and builds a playback
 * request or a URL spec for it. The constructor derives each accent's remote URL from its text and
 * a local path from that URL, and copies the backup lists. createRequest, isAvailable and
 * getSourceSpec each branch on useStudyAudio and resolve the accent again on every call, so a
 * changed setting applies on the next call without rebuilding the source. When the preferred
 * accent has no text, the other accent is used.
 */
package app.audio3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import playback.AudioResource;
import app.audio2.AudioUtils;
import app.audio4.StudyAudioSettings;

import com.solvilix.bay.biz.words.v2.media.audio.data.StudyAudioType;
import com.solvilix.biz.common.UserUtils;
import com.solvilix.biz.common.constant.AudioType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DualAccentAudioSource extends AudioSource {

  public String extraKeyA;
  public String extraKeyB;

  /**
   * Holder returned by getSourceSpec, with url as the chosen local path and backupUrls the
   * matching backup list; both stay null when the resolved type matches no branch, for example
   * MUTE in the accent path.
   */
  public static class AudioSourceSpec {
    public String url;
    public List<String> backupUrls;
  }

  /**
   * These lists belong to this object: the constructor copies the callers' elements in, so later
   * changes to the passed lists have no effect here.
   */
  private final List<String> ukBackups = new ArrayList<>();
  private final List<String> usBackups = new ArrayList<>();
  private final List<String> ukMaleBackups = new ArrayList<>();
  private final List<String> ukFemaleBackups = new ArrayList<>();
  private final List<String> usMaleBackups = new ArrayList<>();
  private final List<String> usFemaleBackups = new ArrayList<>();

  private String ukFile;
  private String usFile;
  private String ukText;
  private String usText;
  private String ukUrl;
  private String usUrl;
  private String ukMaleUrl;
  private String ukFemaleUrl;
  private String usMaleUrl;
  private String usFemaleUrl;
  private boolean useStudyAudio = false;
  /**
   * True when at least one accent has text; fixed at construction and reported by hasSource.
   */
  private boolean hasText;

  private String usMaleFile;
  private String usFemaleFile;
  private String ukMaleFile;
  private String ukFemaleFile;

  private Context context;

  /** The word and book this sound belongs to, for issue reports; null when unknown. */
  public String vocabularyId;
  public String dictionaryId;

  public DualAccentAudioSource(Context context, String textUK, List<String> backupUkUrls, String textUS, List<String> backupUsUrls, String key) {
    super(key);
    // Holds the application context, not the passed one, so keeping this source does not keep an
    // activity alive; it is used later for preferences and study settings.
    this.context = context.getApplicationContext();

    this.ukText = textUK;
    this.usText = textUS;
    // URLs and local paths are derived for both accents up front, even if one text is empty;
    // resolveAccent later avoids choosing an accent whose text is empty.
    this.ukUrl = AudioUtils.buildAudioUrl(ukText, AudioType.UK);
    this.usUrl = AudioUtils.buildAudioUrl(usText, AudioType.US);
    this.ukFile = AudioUtils.buildLocalPath(ukUrl);
    this.usFile = AudioUtils.buildLocalPath(usUrl);

    if (backupUkUrls != null) this.ukBackups.addAll(backupUkUrls);
    if (backupUsUrls != null) this.usBackups.addAll(backupUsUrls);
    // Example: textUK empty and textUS "hello" give true; both null or empty give false.
    this.hasText = !TextUtils.isEmpty(textUK) || !TextUtils.isEmpty(textUS);
    this.useStudyAudio = false;
  }

  public void setExtraKeys(String extraKeyA, String extraKeyB) {
    this.extraKeyA = extraKeyA;
    this.extraKeyB = extraKeyB;
  }

  @Override
  public AudioResource createRequest() {
    if(!useStudyAudio) {
      return buildAccentRequest();
    } else {
      return buildStudyRequest();
    }
  }

  @Override
  public String getUrl() {
    // Joins the UK and US URLs with no separator, so the value depends on both accents whichever
    // one plays.
    return (ukUrl + usUrl);
  }

  @Override
  public boolean isAvailable() {
    if(!useStudyAudio) {
      return hasAccentLocalAudio();
    } else {
      return hasStudyLocalAudio();
    }
  }

  @Override
  public boolean hasSource() {
    return hasText;
  }

  /**
   * For MUTE neither branch runs, so the request is built with no local path and no backups.
   */
  private AudioResource buildAccentRequest() {
    AudioType audioType = resolveAccent();
    AudioResource.RequestBuilder rb = new AudioResource.RequestBuilder();
    if(audioType == AudioType.UK) {
      rb.setLocalPath(this.ukFile).setBackupUrls(ukBackups);
    } else if (audioType == AudioType.US) {
      rb.setLocalPath(this.usFile).setBackupUrls(usBackups);
    }
    return rb.build();
  }

  private AudioResource buildStudyRequest() {
    StudyAudioType audioType = resolveStudyAccent();
    AudioResource.RequestBuilder rb = new AudioResource.RequestBuilder();
    if(audioType == StudyAudioType.UK) {
      rb.setLocalPath(this.ukFile).setBackupUrls(ukBackups);
    } else if (audioType == StudyAudioType.US) {
      rb.setLocalPath(this.usFile).setBackupUrls(usBackups);
    } else if (audioType == StudyAudioType.UK_Male) {
      rb.setLocalPath(this.ukMaleUrl).setBackupUrls(ukMaleBackups);
    } else if (audioType == StudyAudioType.UK_Female) {
      rb.setLocalPath(this.ukFemaleUrl).setBackupUrls(ukFemaleBackups);
    } else if (audioType == StudyAudioType.US_Male) {
      rb.setLocalPath(this.usMaleUrl).setBackupUrls(usMaleBackups);
    } else if (audioType == StudyAudioType.US_Female) {
      rb.setLocalPath(this.usFemaleUrl).setBackupUrls(usFemaleBackups);
    }
    return rb.build();
  }

  /**
   * MUTE passes through unchanged. The fallback is one step with no recheck: with setting UK and
   * both texts empty, the result is US.
   */
  private AudioType resolveAccent() {
    AudioType audioType = readAccentSetting();
    if (audioType == AudioType.UK && TextUtils.isEmpty(ukText)) {
      audioType = AudioType.US;
    } else if (audioType == AudioType.US && TextUtils.isEmpty(usText)) {
      audioType = AudioType.UK;
    }
    return audioType;
  }

  /**
   * Two stages: when voice packs are disabled each gendered type collapses to its plain accent,
   * e.g. UK_Female becomes UK; then a type whose text or file is empty falls back, gendered types
   * to their plain accent and plain accents to the other one. Only one fallback step is taken, so
   * UK_Male with an empty file returns UK even if ukText is empty.
   */
  private StudyAudioType resolveStudyAccent() {
    StudyAudioType audioType = StudyAudioSettings.getStudyAudioType(context);
    if (!StudyAudioSettings.isVoicePacksEnabled(context)) {
      if (audioType == StudyAudioType.US_Male) {
        audioType = StudyAudioType.US;
      } else if (audioType == StudyAudioType.US_Female) {
        audioType = StudyAudioType.US;
      } else if (audioType == StudyAudioType.UK_Male) {
        audioType = StudyAudioType.UK;
      } else if (audioType == StudyAudioType.UK_Female) {
        audioType = StudyAudioType.UK;
      }
    }
    if (audioType == StudyAudioType.UK && TextUtils.isEmpty(ukText)) {
      return StudyAudioType.US;
    } else if (audioType == StudyAudioType.US && TextUtils.isEmpty(usText)) {
      return StudyAudioType.UK;
    } else if (audioType == StudyAudioType.US_Male && TextUtils.isEmpty(usMaleFile)) {
      return StudyAudioType.US;
    } else if (audioType == StudyAudioType.US_Female && TextUtils.isEmpty(usFemaleFile)) {
      return StudyAudioType.US;
    } else if (audioType == StudyAudioType.UK_Male && TextUtils.isEmpty(ukMaleFile)) {
      return StudyAudioType.UK;
    } else if (audioType == StudyAudioType.UK_Female && TextUtils.isEmpty(ukFemaleFile)) {
      return StudyAudioType.UK;
    }
    return audioType;
  }

  /**
   * The stored string is matched against three fixed values giving US, UK and MUTE; the default
   * equals the first, so an unset preference gives US, and any unrecognised value also gives US.
   */
  private AudioType readAccentSetting() {
    // Settings are stored per user, because the preferences file name embeds the user id.
    String key = "kaoyan-" + UserUtils.getUserId(context);
    SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
    String strAudioType = sp.getString("setting_audio_type", "\u7f8e\u97f3");
    if (TextUtils.equals("\u7f8e\u97f3", strAudioType)) {
      return AudioType.US;
    } else if (TextUtils.equals("\u82f1\u97f3", strAudioType)) {
      return AudioType.UK;
    } else if (TextUtils.equals("\u5173\u95ed\u53d1\u97f3", strAudioType)) {
      return AudioType.MUTE;
    }
    return AudioType.US;
  }

  /**
   * Same choice as buildAccentRequest, but the spec holds this object's own backup list rather
   * than a copy, so a caller that modifies spec.backupUrls changes this source's list.
   */
  @NonNull
  private AudioSourceSpec createAccentSource() {
    AudioSourceSpec spec = new AudioSourceSpec();
    AudioType audioType = resolveAccent();
    if(audioType == AudioType.UK) {
      spec.url = this.ukFile;
      spec.backupUrls = this.ukBackups;
    } else if (audioType == AudioType.US) {
      spec.url = this.usFile;
      spec.backupUrls = this.usBackups;
    }
    return spec;
  }

  @NonNull
  private AudioSourceSpec createStudySource() {
    AudioSourceSpec spec = new AudioSourceSpec();
    StudyAudioType audioType = resolveStudyAccent();
    if(audioType == StudyAudioType.UK) {
      spec.url = this.ukFile;
      spec.backupUrls = this.ukBackups;
    } else if (audioType == StudyAudioType.US) {
      spec.url = this.usFile;
      spec.backupUrls = this.usBackups;
    } else if (audioType == StudyAudioType.UK_Male) {
      spec.url = this.ukMaleUrl;
      spec.backupUrls = this.ukMaleBackups;
    } else if (audioType == StudyAudioType.UK_Female) {
      spec.url = this.ukFemaleUrl;
      spec.backupUrls = this.ukFemaleBackups;
    } else if (audioType == StudyAudioType.US_Male) {
      spec.url = this.usMaleUrl;
      spec.backupUrls = this.usMaleBackups;
    } else if (audioType == StudyAudioType.US_Female) {
      spec.url = this.usFemaleUrl;
      spec.backupUrls = this.usFemaleBackups;
    }
    return spec;
  }

  /**
   * Checks only the local file of the resolved accent; MUTE reports true, so a muted source never
   * counts as missing audio.
   */
  private boolean hasAccentLocalAudio() {
    AudioType audioType = resolveAccent();
    if(audioType == AudioType.UK) {
      return new File(this.ukFile).exists();
    } else if (audioType == AudioType.US) {
      return new File(this.usFile).exists();
    }
    return true;
  }

  /**
   * Same per-type file check for the study path; a type matching no branch reports true.
   */
  private boolean hasStudyLocalAudio() {
    StudyAudioType audioType = resolveStudyAccent();
    if(audioType == StudyAudioType.UK) {
      return new File(this.ukFile).exists();
    } else if (audioType == StudyAudioType.US) {
      return new File(this.usFile).exists();
    } else if (audioType == StudyAudioType.UK_Male) {
      return new File(this.ukMaleUrl).exists();
    } else if (audioType == StudyAudioType.UK_Female) {
      return new File(this.ukFemaleUrl).exists();
    } else if (audioType == StudyAudioType.US_Male) {
      return new File(this.usMaleUrl).exists();
    } else if (audioType == StudyAudioType.US_Female) {
      return new File(this.usFemaleUrl).exists();
    }
    return true;
  }

  /**
   * Builds a new spec on each call, resolved from the current settings.
   */
  public AudioSourceSpec getSourceSpec() {
    if(!useStudyAudio) {
      return createAccentSource();
    } else {
      return createStudySource();
    }
  }
}
