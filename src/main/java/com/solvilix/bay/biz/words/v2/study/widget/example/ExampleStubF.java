/*
 * Declares an empty final class with no members or behavior.
 */
package com.solvilix.bay.biz.words.v2.study.widget.example;

public final class ExampleStubF {}
