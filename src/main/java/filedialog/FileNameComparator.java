/*
 * Orders FileItem objects by name alone, ignoring case and whether they are directories, so "A"
 * sorts before "b.txt"; any other type causes a ClassCastException.
 */
package filedialog;

import it.sysaza.jcrename.FileDialog;

import java.util.Comparator;

/**
 * Ordina per nome file indipendentemente dalla directory
 */
public class FileNameComparator implements Comparator {

    public final FileDialog fileDialog;

    public FileNameComparator(FileDialog fileDialog) {
        this.fileDialog = fileDialog;
    }


    @Override
    public int compare(Object f1, Object f2) {
        FileItem so1=(FileItem)f1;
        FileItem so2=(FileItem)f2;
        return so1.name.compareToIgnoreCase(so2.name);
    }
}
