package app.flags;

/**
 * The study screen's content switches (examples, Collins, affix, root, synonym, phrase), each false until set.
 */
public class StudyFlags {
    public boolean extExampleEnabled;
    public boolean originalExampleEnabled;
    public boolean collinsEnabled;
    public boolean affixEnabled;
    public boolean rootEnabled;
    public boolean synonymEnabled;
    public boolean phraseEnabled;
}
