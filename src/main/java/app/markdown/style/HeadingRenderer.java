/*
 * Renders a heading as a block, putting its spans over exactly the text that its children add.
 */
package app.markdown.style;

import androidx.annotation.NonNull;

import io.noties.markwon.MarkwonVisitor;

import org.commonmark.node.Heading;

public class HeadingRenderer implements MarkwonVisitor.NodeVisitor<Heading> {

  @Override
  public void visit(@NonNull MarkwonVisitor visitor, @NonNull Heading node) {
    visitor.blockStart(node);
    // The length before the children are visited marks where the heading's spans start.
    int index = visitor.length();
    visitor.visitChildren(node);
    visitor.setSpansForNode(node, index);
    visitor.blockEnd(node);
  }

}
