package filedialog;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import it.sysaza.jcrename.FileDialog;
import it.sysaza.jcrename.R;

import java.io.File;

/**
 * Handles taps in the file list. Directories navigate and files toggle selection.
 */
public class FileDialogItemClickListener implements AdapterView.OnItemClickListener {

    public final FileDialog fileDialog;

    public FileDialogItemClickListener(FileDialog fileDialog) {
        this.fileDialog = fileDialog;
    }

    /**
     * Gestione selezione elemento della lista
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the static FileDialog.entries, which must be the same list the adapter
        // displays.
        FileItem o = FileDialog.entries.get(position);
        if (o.isDirectory) {

            String filePath = FileDialog.currentPath + "/" + o.name;
            String destName = "";

            // For "/a/b" the parent is "/a". For "/sdcard" lastIndexOf gives 0, so pos becomes 1
            // and the parent is "/" rather than "".
            if (o.name.equals("../")) {
                // scendi al parent folder
                int pos = FileDialog.currentPath.lastIndexOf('/'); // elimina l'ultimo /
                if (pos == 0) {
                    // non decurtare lo / se il parent è la root
                    pos++;
                }
                destName = FileDialog.currentPath.substring(0, pos);
            } else if (o.name.equals("/")) {
                // ritorna nella directory root
                filePath = "/";
                destName = filePath;
            } else {
                // Storage root names are full paths, so they replace the current path instead of
                // being appended to it.
                boolean isRoot = false;
                // controllo se il nome cliccato è nella lista root
                for (String chk : fileDialog.storageRoots) {
                    if (o.name.equals(chk)) {
                        // in tal caso devo poppare la directory dal percorso, in caso contrario
                        // devo agire per soli sottopercorsi
                        isRoot = true;
                        destName = chk;
                    }
                }
                if (!isRoot) {
                    // Aggiungi il nome alla cima, mi faccio dare il path
                    destName = filePath;
                }
            }

            boolean ableToRead=false;
            File f=new File(destName);
            if (f!=null) {
                if (f.canRead()) ableToRead=true;
            }
            // On an unreadable folder only an alert is shown, and currentPath stays unchanged.
            if (!ableToRead) {
                AlertDialog.Builder b = new AlertDialog.Builder(FileDialog.appContext);
                b.setIcon(R.drawable.ic_launcher);
                b.setMessage("[" + f.getName() + "] "+ fileDialog.getText(R.string.msg_cant_read_folder));
                DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                };
                b.setPositiveButton("OK", listener2);
                b.show();
            } else {
                // Accedi al sotto-folder

                // Conserva la posizione di scroll del filepane in modo che quando si ritorni al folder sia visibile
                // la posizione corrente della directory attuale.
                // Keyed by the normalized path ("/a//b" as "/a/b"), as loadDirectory's parentPath.
                fileDialog.scrollPositions.put(new File(FileDialog.currentPath).getPath(), position);
                // The scroll position is saved under the folder being left, before loadDirectory
                // replaces currentPath.
                fileDialog.loadDirectory(destName);
            }

        } else {
            // gestisci la selezione del file
            if (o.selected) {
                // selectedCount must equal the number of selected entries, because the rename
                // button is enabled only while it is nonzero.
                FileDialog.selectedCount--;
                o.selected = false;
            } else {
                FileDialog.selectedCount++;
                o.selected = true;
            }
            if (FileDialog.selectedCount == 0) {
                fileDialog.renameButton.setEnabled(false);
            } else {
                fileDialog.renameButton.setEnabled(true);
            }
            // update dati
            FileDialog.entries.set(position,o);
            // ricalcola i nuovi nomi
            FileDialog.renameCalculator.computeNewNames();
            // notifica l'adapter
            fileDialog.adapter.notifyDataSetChanged();
        }
    }
}
