/*
 * Turns vocabulary sense data into the Collins sense structure, and can fill a missing English
 * definition from the Chinese one. Both paths read only the first sense. applyDefinitionFallback
 * changes the vocab in place, so running it before toCollinsSenseData puts the Chinese text into
 * the English list.
 */
package app.study.data;

import android.content.Context;
import android.text.TextUtils;

import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;

import java.util.ArrayList;

import features.FeatureFlags;
import registry.ComponentRegistryImpl;
import settings.AppSettings;

/**
 * 将词汇释义转换为柯林斯释义
 */
public class CollinsConverter {

  /**
   * Returns null when the vocab, its sense list, or that list's contents are missing; otherwise
   * builds one Chinese entry and at most one English entry from the first sense.
   */
  public static CollinsApi.CollinsSenseData toCollinsSenseData(VocabApi.VocabData vocab) {
    if(vocab==null||vocab.senses==null){
      return null;
    }else if(vocab.senses.isEmpty()){
      return null;
    }

    VocabApi.SenseData senseData = vocab.senses.get(0);
    CollinsApi.CollinsSenseData collinsSenseData = new CollinsApi.CollinsSenseData();
    collinsSenseData.definitions=new CollinsApi.DefinitionData();
    collinsSenseData.definitions.cn=new ArrayList<CollinsApi.MonoLingualSenseData>();
    collinsSenseData.definitions.en=new ArrayList<CollinsApi.MonoLingualSenseData>();

    //cn
    CollinsApi.MonoLingualSenseData collinsSenseCn=new CollinsApi.MonoLingualSenseData();
    collinsSenseCn.dictId=senseData.dictionaryId;
    collinsSenseCn.def=senseData.definitionCn;
    collinsSenseCn.pos=senseData.pos;
    collinsSenseCn.senseId=senseData.id;
    // The Chinese entry is always added, even when its definition is empty.
    collinsSenseData.definitions.cn.add(collinsSenseCn);
    //en
    CollinsApi.MonoLingualSenseData collinsSenseEn=new CollinsApi.MonoLingualSenseData();
    collinsSenseEn.dictId=senseData.dictionaryId;
    collinsSenseEn.def=senseData.definitionEn;
    collinsSenseEn.pos=senseData.pos;
    collinsSenseEn.senseId=senseData.id;

    // TextUtils.isEmpty treats null and empty alike, so a sense without English text leaves the
    // English list empty rather than holding a blank entry.
    if(!TextUtils.isEmpty(collinsSenseEn.def)){
      collinsSenseData.definitions.en.add(collinsSenseEn);
    }

    return collinsSenseData;
  }

  /**
   * Precondition: senses holds at least one item; applyDefinitionFallback checks this before
   * calling.
   */
  private static void fillEnglishDefinition(VocabApi.VocabData vocab) {
    // without an English definition of the first sense,
    // we use cn definition as substitution
    if (TextUtils.isEmpty(vocab.senses.get(0).definitionEn)) {
      vocab.senses.get(0).definitionEn = vocab.senses.get(0).definitionCn;
    }
  }

  public static void applyDefinitionFallback(Context context, VocabApi.VocabData vocabData){
    // Applies only when the Collins feature is on and the cn-en setting is off; the null and empty
    // checks come last, so the flag and setting are read even for null data.
    if (ComponentRegistryImpl.getInstance().get(FeatureFlags.class).isCollinsEnabled(context)
            && !AppSettings.isCollinsCnEnEnable(context)
            && vocabData != null && vocabData.senses != null && !vocabData.senses.isEmpty()) {
      fillEnglishDefinition(vocabData);
    }
  }

}
