package filedialog;

import java.util.Comparator;

public final class FileItemComparator implements Comparator {

  @Override
  public int compare(Object f1, Object f2) {
    FileItem so1=(FileItem)f1;
    FileItem so2=(FileItem)f2;
    if (so1.isDirectory==true) {
      // a directory comes before a file and keeps its place among directories
      return so2.isDirectory ? 0 : -1;
    } else {
      // FILE vs FILE
      if (so2.isDirectory==true) {
        return 1;
      } else  {
        // sortOrder 1 compares modification time, 2 compares size, and any other value compares
        // names ignoring case.
        int ord=RenameSettings.sortOrder;
        if (ord==1) {
          // confronto le date
          long lg1=so1.modified;
          long lg2=so2.modified;
          // Multiplying by -1 gives ascending order: an older or smaller so1 returns -1 and sorts
          // first.
          return (lg1>lg2 ? -1 : (lg1==lg2 ? 0 : 1)) * -1;
        } else if (ord==2) {
          // confronto le dimensioni
          long lg1=so1.size;
          long lg2=so2.size;
          return (lg1>lg2 ? -1 : (lg1==lg2 ? 0 : 1)) * -1;
        } else {
          // nome file = ordine predefinito
          return so1.name.compareToIgnoreCase(so2.name);
        }
      }
    }
  }

}
