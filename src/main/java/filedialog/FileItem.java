/*
 * Holds one row of the file list: the one-argument form makes a directory row with newName left
 * null, while the three-argument form makes a file row whose newName starts equal to its name.
 */
package filedialog;

public class FileItem {
    public String name;
    public String newName;
    public boolean isDirectory = true;
    public long size,modified;
    public boolean selected = false;

    // Constructor for dir
    public FileItem(String name) {
        this.name = name;
        this.size=0;
        this.modified=0;
    }

    // Constructor for FILE
    public FileItem(String name,long size,long modified) {
        this.isDirectory = false;
        this.name = name;
        this.newName = name;
        this.size=size;
        this.modified=modified;
    }
}
