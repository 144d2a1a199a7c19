/*
 * Memberless abstract Serializable base extended by LearnApi and PrileVikApi models.
 */
package com.solvilix.bay.biz.words.api;

import java.io.Serializable;

public abstract class ApiModel implements Serializable {
}
