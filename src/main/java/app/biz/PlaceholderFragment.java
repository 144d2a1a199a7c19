/*
 * Empty CommonBase subclass with no members of its own.
 */
package app.biz;

import com.solvilix.biz.common.CommonBase;

public class PlaceholderFragment extends CommonBase {}
