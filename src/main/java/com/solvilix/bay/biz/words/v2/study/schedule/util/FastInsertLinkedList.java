/*
 * Keeps a doubly linked queue of study items in which new items can be placed at two fixed depths,
 * as well as at the head and tail, without walking from the head. Two Insert cursors each cache a
 * node together with its index. After every structural change, the fix methods shift and step each
 * cursor so that it sits at index offset - 2, or at the tail when the list is shorter. poll hands
 * out the head and unlocks exactly one following offer call through mCanWrite; add and addAll
 * bypass that gate. The list shrinks only through poll.
 */
package com.solvilix.bay.biz.words.v2.study.schedule.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

import org.jetbrains.annotations.TestOnly;

/**
 * 快速插入链表, 是一个双向链表
 * <p/>
 * 在链表上设置未认识和已认识两个插入点, 另外可以在头部和尾部插入
 */
public final class FastInsertLinkedList<E extends Serializable> implements Collection<E>, Serializable {

    /**
     * Once the list holds at least eight items, an unknown item lands at the ninth position (index
     * 8): the cursor rests at index 9 - 2 = 7 and offerUnknown links the item right after it.
     */
    private static final int OFFSET_UNKNOWN = 9;
    /**
     * Likewise a known item lands at index 16, after a cursor kept at 17 - 2 = 15; with fewer than
     * sixteen items the cursor stays on the tail and the item goes last.
     */
    private static final int OFFSET_KNOWN = 17;

    /**
     * mPrev is null only on the head and mNext only on the tail.
     */
    class Node implements Serializable {

        Node mPrev;
        Node mNext;
        E mItem;

        public Node(E item) {
            mItem = item;
        }
    }

    /**
     * Cursor pairing a node with its index; it holds INVALID_INDEX and a null node only while the
     * list is empty.
     */
    class Insert implements Serializable {

        static final int INVALID_INDEX = -1;

        Node mInsertNode;
        int mInsertIndex = INVALID_INDEX;
    }

    private Node mHead;
    private Node mTail;
    private int mSize;

    @NonNull private final Insert mUnknownInsert = new Insert();
    @NonNull private final Insert mKnownInsert = new Insert();

    /**
     * False at construction, so any offer call throws until poll has run once.
     */
    private boolean mCanWrite;

    /**
     * 空链表
     */
    public FastInsertLinkedList() {
    }

    /**
     * 初始化添加所有节点
     *
     * @param collection 初始的集合
     */
    public FastInsertLinkedList(@NonNull Collection<? extends E> collection) {
        // Builds through addAll, which leaves mCanWrite false, so offers still need a poll first.
        addAll(collection);
    }

    @SuppressWarnings({ "SuspiciousMethodCalls" }) @Override
    public boolean remove(Object o) {
        // remove, contains, containsAll, removeAll, retainAll, clear and the typed toArray all
        // throw UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean containsAll(@NonNull Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends E> c) {
        // Iterating over a toArray snapshot lets c be this list itself without looping forever.
        for (Object o : c.toArray()) {
            Node node = new Node((E) o);
            if (isEmpty()) {
                createList(node);
            } else {
                // Appending at the tail shifts no cursor index, so a single fixInsertNormal after
                // the loop is enough to advance both cursors.
                insertLast(node);
            }
        }
        fixInsertNormal();
        return true;
    }

    @SuppressWarnings({ "SuspiciousMethodCalls" }) @Override
    public boolean removeAll(@NonNull Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @SuppressWarnings({ "SuspiciousMethodCalls" }) @Override
    public boolean retainAll(@NonNull Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @SuppressWarnings({ "SuspiciousMethodCalls" }) @Override
    public boolean contains(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isEmpty() {
        return mSize == 0;
    }

    @Override
    public int size() {
        return mSize;
    }

    @Override
    @NonNull public Object[] toArray() {
        // Walks from head to tail and relies on mSize matching the node count.
        int i = 0;
        Object[] objects = new Object[mSize];
        Node node = mHead;
        while (node != null) {
            objects[i] = node.mItem;
            node = node.mNext;
            i++;
        }
        return objects;
    }

    @SuppressWarnings({ "unchecked", "SuspiciousToArrayCall" }) @NonNull @Override
    public <T> T[] toArray(@NonNull T[] a) {
        throw new UnsupportedOperationException();
    }

    @NonNull @Override
    public Iterator<E> iterator() {
        // The iterator reads the links live and is not fail-fast; Iterator's default remove throws
        // UnsupportedOperationException.
        return new NodeIterator(mHead);
    }

    @Override
    public boolean add(E item) {
        Node node = new Node(item);
        // add ignores mCanWrite, unlike the offer methods.
        if (isEmpty()) {
            createList(node);
        } else {
            insertLast(node);
            // The new tail's index mSize - 1 is never below a cursor index, so no index is bumped;
            // fixInsert may only advance a cursor that sat on the old tail.
            fixInsertWrite(mSize - 1);
        }
        return true;
    }

    @Nullable
    public E poll() {
        if (isEmpty()) {
            return null;
        }
        // getFirst has already decremented mSize, so the check below sees the size after removal;
        // with at least one item left, each cursor index was at least 1, so the unlinked head was
        // never a cursor node.
        Node first = getFirst();
        if (isEmpty()) {
            destroyList();
        } else {
            // Every remaining node moved down one index, so both cursor indices drop by one before
            // fixInsert steps them forward. For example, with 20 items the cursors go 7 to 6 and
            // back to 7, and 15 to 14 and back to 15, each now on the following node.
            fixInsertRead();
        }
        // Opens the gate for exactly one following offer call, even when the list has just become
        // empty.
        mCanWrite = true;
        return first.mItem;
    }

    public void offerFirst(E item) {
        checkAndResetCanWrite();
        Node node = new Node(item);
        if (isEmpty()) {
            createList(node);
        } else {
            insertFirst(node);
            // INVALID_INDEX (-1) is below every cursor index, so both cursors are bumped by one
            // and then step back one node to their target index.
            fixInsertWrite(Insert.INVALID_INDEX);
        }
    }

    public void offerKnown(E item) {
        checkAndResetCanWrite();
        Node node = new Node(item);
        if (isEmpty()) {
            createList(node);
        } else {
            insertAfter(mKnownInsert.mInsertNode, node);
            // Only nodes after the insert point shift; a cursor whose index equals the insert
            // point keeps both its node and its index.
            fixInsertWrite(mKnownInsert.mInsertIndex);
        }
    }

    public void offerLast(E item) {
        checkAndResetCanWrite();
        Node node = new Node(item);
        if (isEmpty()) {
            createList(node);
        } else {
            insertLast(node);
            fixInsertWrite(mSize - 1);
        }
    }

    public void offerUnknown(E item) {
        checkAndResetCanWrite();
        Node node = new Node(item);
        if (isEmpty()) {
            createList(node);
        } else {
            insertAfter(mUnknownInsert.mInsertNode, node);
            // Example with 20 items: the new node gets index 8, the unknown cursor stays at 7, and
            // the known cursor goes from 15 to 16 (same node) and then steps back to 15.
            fixInsertWrite(mUnknownInsert.mInsertIndex);
        }
    }

    /**
     * Enforces one offer per poll: a second offer in a row, or an offer before any poll, throws
     * IllegalStateException, and a passing check closes the gate again.
     */
    private void checkAndResetCanWrite() {
        if (!mCanWrite) {
            throw new IllegalStateException("can not insert now");
        } else {
            mCanWrite = false;
        }
    }

    private void checkNoNull(Node... nodes) {
        for (Node node : nodes) {
            if (node == null) {
                throw new IllegalArgumentException("node must not be null");
            }
        }
    }

    /**
     * Sets mSize to 1 and puts both cursors on the sole node at index 0, which already equals
     * min(offset - 2, 0).
     */
    private void createList(@NonNull Node node) {
        checkNoNull(node);

        if (!isEmpty()) {
            throw new IllegalStateException("linked list not null");
        }

        mHead = node;
        mTail = node;

        mSize++;

        mUnknownInsert.mInsertIndex = 0;
        mUnknownInsert.mInsertNode = node;
        mKnownInsert.mInsertIndex = 0;
        mKnownInsert.mInsertNode = node;
    }

    /**
     * Returns to the state of a new list but leaves mCanWrite as it is.
     */
    private void destroyList() {
        mHead = null;
        mTail = null;
        mSize = 0;

        mUnknownInsert.mInsertNode = null;
        mUnknownInsert.mInsertIndex = Insert.INVALID_INDEX;
        mKnownInsert.mInsertNode = null;
        mKnownInsert.mInsertIndex = Insert.INVALID_INDEX;
    }

    /**
     * After insertBefore on the head, this walks back exactly one step.
     */
    private void fixHead() {
        while (mHead.mPrev != null) {
            mHead = mHead.mPrev;
        }
    }

    // 将插入点移动到 offset - 2 的位置, 链表不够长时停在尾部
    private void fixInsert(Insert insert, int offset) {
        // Ends with index = min(offset - 2, mSize - 1); with 5 items and OFFSET_UNKNOWN, for
        // example, the cursor stops at 4. Each call moves the cursor only as many steps as its
        // index is off.
        while (insert.mInsertIndex != mSize - 1) {
            if (insert.mInsertIndex == offset - 2) {
                break;
            } else if (insert.mInsertIndex < offset - 2) {
                insert.mInsertNode = insert.mInsertNode.mNext;
                insert.mInsertIndex++;
            } else if (insert.mInsertIndex > offset - 2) {
                insert.mInsertNode = insert.mInsertNode.mPrev;
                insert.mInsertIndex--;
            }
        }
    }

    /**
     * Used after bulk appends, where no index shifted and at most forward steps are needed.
     */
    private void fixInsertNormal() {
        fixInsert(mUnknownInsert, OFFSET_UNKNOWN);
        fixInsert(mKnownInsert, OFFSET_KNOWN);
    }

    private void fixInsertRead() {
        mUnknownInsert.mInsertIndex--;
        fixInsert(mUnknownInsert, OFFSET_UNKNOWN);
        mKnownInsert.mInsertIndex--;
        fixInsert(mKnownInsert, OFFSET_KNOWN);
    }

    /**
     * insertLocation is chosen so that exactly the cursors above it were pushed one node further:
     * it is the node linked after for middle inserts, -1 for a new head, and the new tail's index
     * for appends.
     */
    private void fixInsertWrite(int insertLocation) {
        if (insertLocation < mUnknownInsert.mInsertIndex) {
            mUnknownInsert.mInsertIndex++;
        }
        fixInsert(mUnknownInsert, OFFSET_UNKNOWN);

        if (insertLocation < mKnownInsert.mInsertIndex) {
            mKnownInsert.mInsertIndex++;
        }
        fixInsert(mKnownInsert, OFFSET_KNOWN);
    }

    private void fixTail() {
        while (mTail.mNext != null) {
            mTail = mTail.mNext;
        }
    }

    /**
     * Unlinks the head and decrements mSize; the caller handles cursors and the empty case,
     * because when the head was the only node mTail still points at it.
     */
    private Node getFirst() {
        Node first = mHead;
        Node next = mHead.mNext;

        if (next != null) {
            next.mPrev = null;
        }
        first.mNext = null;
        mHead = next;

        mSize--;
        return first;
    }

    /**
     * fixTail advances mTail only when node1 was the tail.
     */
    private void insertAfter(@NonNull Node node1, @NonNull Node node2) {
        checkNoNull(node1, node2);

        Node next = node1.mNext;
        if (next == null) {
            node1.mNext = node2;
            node2.mPrev = node1;
        } else {
            node1.mNext = node2;
            next.mPrev = node2;

            node2.mNext = next;
            node2.mPrev = node1;
        }
        mSize++;
        fixTail();
    }

    /**
     * In this class it is reached only through insertFirst, where prev is null and fixHead moves
     * mHead one step back.
     */
    private void insertBefore(@NonNull Node node1, @NonNull Node node2) {
        checkNoNull(node1, node2);

        Node prev = node1.mPrev;
        if (prev == null) {
            node1.mPrev = node2;
            node2.mNext = node1;
        } else {
            node1.mPrev = node2;
            prev.mNext = node2;

            node2.mNext = node1;
            node2.mPrev = prev;
        }
        mSize++;
        fixHead();
    }

    private void insertFirst(@NonNull Node node) {
        insertBefore(mHead, node);
    }

    private void insertLast(@NonNull Node node) {
        insertAfter(mTail, node);
    }

    private class NodeIterator implements Iterator<E> {

        private Node current;

        public NodeIterator(Node head) {
            this.current = head;
        }

        @Override
        public boolean hasNext() {
            return current != null;
        }

        @Override
        public E next() {
            Node next = current;
            current = current.mNext;
            return next.mItem;
        }
    }

    //
    // 调试相关
    //

    @TestOnly
    @Nullable public E getUnknownInsertItem() {
        if (mUnknownInsert.mInsertNode == null) {
            return null;
        } else {
            return mUnknownInsert.mInsertNode.mItem;
        }
    }

    @TestOnly
    @Nullable public E getKnownInsertItem() {
        if (mKnownInsert.mInsertNode == null) {
            return null;
        } else {
            return mKnownInsert.mInsertNode.mItem;
        }
    }

    @Override
    public String toString() {
        // An empty list prints only "empty", without cursor details.
        if (isEmpty()) {
            return "empty";
        }
        // Format: each cursor's item in parentheses, two spaces, then every item followed by a
        // space.
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("(unknown : ");
        if (mUnknownInsert.mInsertNode != null) {
            stringBuilder.append(mUnknownInsert.mInsertNode.mItem.toString());
        } else {
            stringBuilder.append("null");
        }
        stringBuilder.append(")");

        stringBuilder.append("(known : ");
        if (mKnownInsert.mInsertNode != null) {
            stringBuilder.append(mKnownInsert.mInsertNode.mItem.toString());
        } else {
            stringBuilder.append("null");
        }
        stringBuilder.append(")  ");

        Node node = mHead;
        while (node != null) {
            stringBuilder.append(node.mItem.toString());
            stringBuilder.append(" ");
            node = node.mNext;
        }
        return stringBuilder.toString();
    }
}
