package app.markdown.style;

import androidx.annotation.NonNull;

import visitor.MarkdownVisitor;

import nodes.HeadingNode;

public class HeadingRenderer implements MarkdownVisitor.NodeRenderer<HeadingNode> {

  @Override
  public void visit(@NonNull MarkdownVisitor visitor, @NonNull HeadingNode node) {
    visitor.blockStart(node);
    // The start is captured before the children, so the spans cover exactly the heading's child
    // text.
    int index = visitor.length();
    visitor.visitChildren(node);
    visitor.setSpansForNode(node, index);
    visitor.blockEnd(node);
  }

}
