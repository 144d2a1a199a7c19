/*
 * Turns the operation codes recorded for one item into a failure score and a 0/1 flag, and adds
 * them to the item's counters. Both public computations first collapse the codes with
 * simplifyOperates. They then count each remaining code in a 25-slot array indexed by code minus
 * one. Fail codes 10 and 21 force the score to -1; other codes are weighted into a sum.
 */
package learn.dirty;

import com.solvilix.bay.biz.words.speed.api.LearnApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class LearnItemCalculator {
    /**
     * A fail returns the sentinel -1. Otherwise codes 2, 3 and 20 weigh 1.0, code 5 weighs 0.5 and
     * code 12 weighs 1.0. For example, counts 2, 1 and 1 give 2 + 0.5 + 1 = 3.5.
     */
    private float computeScore(boolean fail, int blindnessCount, int ididntknowCount, int vagueCount) {
        return fail ? -1.0f : (blindnessCount * 1.0f) + (ididntknowCount * 0.5f) + (1.0f * vagueCount);
    }

    // Cancels paired operations (11 closes 10, 24 closes 21, 23 closes 12); 10 and 21 restart the sequence.
    private List<Byte> simplifyOperates(List<Byte> operateInfo) {
        // A closing code pops the top of the stack and needs its opener there; otherwise it throws
        // IllegalArgumentException, and on an empty stack it throws EmptyStackException. For
        // example, [21, 24, 5] pushes 21, pops it, pushes 1, then pushes 5, giving [1, 5].
        Stack<Byte> stack = new Stack();
        for (Byte operate : operateInfo) {
            byte dbOperate = operate.byteValue();
            if (dbOperate == 10 || dbOperate == 21) {
                // Clearing drops every code seen before this 10 or 21, so only the last sequence
                // is counted.
                stack.clear();
                stack.push(Byte.valueOf(dbOperate));
            } else {
                if (dbOperate == 11) {
                    if (stack.pop().byteValue() != 10) {
                        throw new IllegalArgumentException();
                    }
                } else if (dbOperate == 24) {
                    if (stack.pop().byteValue() != 21) {
                        throw new IllegalArgumentException();
                    }
                    stack.push(Byte.valueOf((byte) 1));
                } else if (dbOperate == 23) {
                    if (stack.pop().byteValue() != 12) {
                        throw new IllegalArgumentException();
                    }
                } else {
                    stack.push(operate);
                }
            }
        }
        // The copy lists codes from the bottom of the stack to the top.
        return new ArrayList(stack);
    }

    // Operation codes start at 1, the count array at 0.
    private int previousIndex(int prevIndex) {
        return prevIndex - 1;
    }

    /**
     * The simplified codes are computed twice, once per helper. A fail overwrites failedCount with
     * -1. Otherwise the score is added: a count of 1.5 plus a score of 1.0 gives 2.5. unknownCount
     * grows by at most 1 per call.
     */
    public void applyOperates(LearnApi.ItemData item, List<Byte> operates) {
        int shouldPutLastIndex = hasLearnOperate(operates);
        float failPart = computeFailedScore(operates);
        int allIsGood = 1;
        // allIsGood stays 1 only when failPart is exactly the -1 fail sentinel.
        if (failPart != -1.0f) {
            allIsGood = 0;
        }
        if (allIsGood != 0) {
            item.failedCount = failPart;
        } else {
            item.failedCount += failPart;
        }
        item.unknownCount += shouldPutLastIndex;
    }

    public float computeFailedScore(List<Byte> operates) {
        List<Byte> simpleOperates = simplifyOperates(operates);
        if (simpleOperates == null || simpleOperates.isEmpty()) {
            return 0.0f;
        }
        // Every remaining code must lie in 1..25, or the index below falls outside the array and
        // throws ArrayIndexOutOfBoundsException.
        int countArray[] = new int[25];
        for (int i = 0; i < simpleOperates.size(); i++) {
            int index = previousIndex(simpleOperates.get(i).byteValue());
            countArray[index] = countArray[index] + 1;
        }
        int blindness = countArray[previousIndex(10)];
        int ididnotknow = countArray[previousIndex(21)];
        boolean blindnessFlag = false;
        // An unclosed 10 or 21 left after simplifying means a fail.
        if (blindness != 0 || ididnotknow != 0) {
            blindnessFlag = true;
        }
        // Example: the simplified codes [2, 3, 5, 12] give computeScore(false, 2, 1, 1) = 2 + 0.5
        // + 1 = 3.5.
        return computeScore(blindnessFlag, countArray[previousIndex(2)] + countArray[previousIndex(3)] + countArray[previousIndex(20)], countArray[previousIndex(5)], countArray[previousIndex(12)]);
    }

    /**
     * Returns 1 when any of codes 2, 20, 5 or 12 remains. Code 3 adds to the score but not to this
     * flag, so [3] gives 0.
     */
    public int hasLearnOperate(List<Byte> operates) {
        List<Byte> simpleOperates = simplifyOperates(operates);
        if (simpleOperates == null || simpleOperates.isEmpty()) {
            return 0;
        }
        int countArray[] = new int[25];
        for (int i = 0; i < simpleOperates.size(); i++) {
            int index = previousIndex(simpleOperates.get(i).byteValue());
            countArray[index] = countArray[index] + 1;
        }
        int option3num = countArray[previousIndex(2)];
        int option4num = countArray[previousIndex(20)];
        int option7num = countArray[previousIndex(5)];
        return (option3num == 0 && option4num == 0 && option7num == 0 && countArray[previousIndex(12)] == 0) ? 0 : 1;
    }
}
