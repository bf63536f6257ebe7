/*
 * Static, process-wide rename options. RenameCalculator reads them to build each new name, and
 * FileItemComparator reads sortOrder to order file rows, so a change applies at the next
 * computeNewNames call or sort.
 */
package filedialog;

public class RenameSettings {
    public static String prefix;
    public static String suffix;
    public static int counter;
    public static int counterStep;
    public static int counterDigits;
    /**
     * 0 adds no counter, 1 puts the zero-padded counter before the name, and any other value puts
     * it after the name, before the extension.
     */
    public static int numberingMode;
    /**
     * 1 orders files by modification time and 2 by size, both with the smaller value first; any
     * other value orders files by name, ignoring case.
     */
    public static int sortOrder=0;
    public static String fixedName;
    public static boolean useFixedName=false;
    public static String replaceFrom;
    public static String replaceTo;
    public static boolean replaceEnabled;
    public static boolean trimStartEnabled;
	public static int trimStartCount;
    public static boolean trimEndEnabled;
	public static int trimEndCount;
    public static boolean prefixEnabled;
    public static boolean suffixEnabled;
}
