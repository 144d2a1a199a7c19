/*
 * An empty final class that declares no fields or methods and holds no state.
 */
package com.solvilix.kaoyan.feedback;

public final class FeedbackViewSupport {
}
