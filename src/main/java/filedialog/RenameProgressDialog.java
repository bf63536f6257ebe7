/*
 * Renames the selected FileDialog.entries while a horizontal progress dialog is on screen. The
 * constructor shows the dialog at once; showing it runs onCreate, which starts a RenameTask. The
 * task first rejects name conflicts, then renames each selected entry in list order on a
 * background thread, publishing one log text per file. Its final summary replaces the message on
 * the UI thread. The fields finished and cancelRequested are shared with ProgressCancelListener:
 * the listener sets cancelRequested while the task runs and dismisses the dialog once finished is
 * true.
 */
package filedialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;

import it.sysaza.jcrename.FileDialog;
import it.sysaza.jcrename.R;

import java.io.File;
import java.util.Locale;

/**
 * Estende il normale ProgressDialog di Android per gestire la rinomina dei file.
 */
public class RenameProgressDialog extends ProgressDialog {

    public Context context;
    public Button cancelButton;
    public Locale locale;
    /**
     * Set to true only in onPostExecute; until then a button click means cancel, not close.
     */
    public boolean finished;
    /**
     * Volatile because the UI thread writes it in ProgressCancelListener while the background loop
     * reads it before each entry.
     */
    public volatile boolean cancelRequested;

    // Costruttore
    public RenameProgressDialog(Context c) {
        super(c);
        context = c;
        locale=Locale.getDefault();
        finished = false;
        cancelRequested = false;

        // The maximum is the number of selected entries at construction, matching the
        // processedCount reached when every selected file has been attempted.
        this.setMax(FileDialog.selectedCount);
        this.setTitle(R.string.title_renaming);
        this.setMessage("");
        this.setIndeterminate(false);
        this.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.setProgress(0);
        // Not cancelable, so the back key cannot close the dialog while files are being renamed.
        this.setCancelable(false);

        // Aggiungi i bottoni direttamente dal ProgressDialog personalizzato
        this.setButton(DialogInterface.BUTTON_POSITIVE,
                this.context.getString(R.string.btn_cancel),
                new ProgressDismissListener(this));
        // show() must come before getButton, because the dialog's buttons exist only once it has
        // been created; show() also triggers onCreate and so starts the task.
        this.show();
        // Inserisco gli handlers
        cancelButton = this.getButton(DialogInterface.BUTTON_POSITIVE);
        // A listener set directly on the Button replaces the dialog's own click handling, which
        // would dismiss the dialog on every click; a click during the run therefore only flags
        // cancellation.
        cancelButton.setOnClickListener(new ProgressCancelListener(this));

    }

    public final boolean isImageFile(String fileName) {

        // Lowercases with the locale captured at construction, so "DSC.JPG" matches;
        // "photo.jpg.bak" does not, because only the end of the name is tested.
        fileName = fileName.toLowerCase(locale);
        if (fileName.endsWith(".jpg")
                || fileName.endsWith(".jpeg")
                || fileName.endsWith(".bmp")
                || fileName.endsWith(".gif")
                || fileName.endsWith(".png")) {
            return (true);
        }
        return (false);
    }

    public final boolean isVideoFile(String fileName) {

        // Same suffix test for videos: "clip.MPG" is true, "clip.mov" is false.
        fileName = fileName.toLowerCase(locale);
        if (fileName.endsWith(".mp4")
                || fileName.endsWith(".mpeg")
                || fileName.endsWith(".mpg")) {
            return (true);
        }
        return (false);
    }

    /**
     * Avvia il task di rinomina quando il dialog viene creato.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        (new RenameTask()).execute();
    }


    /**
     * logBuilder holds the log of the current file and at the end the summary. processedCount
     * counts the selected files attempted so far and is read on the UI thread in onProgressUpdate.
     */
    public class RenameTask extends AsyncTask<Void, String, String> {
        public StringBuilder logBuilder;
        public int processedCount;

        @Override
        public String doInBackground(Void... arg0) {
            int i, k;
            int numberoferrors = 0;
            int conflict = 0;

            processedCount = 0;
            // lista degli errori
            StringBuilder allerrors = new StringBuilder();
            String nf = "", nf2 = "";
            FileItem o;

            // Controllo preliminare errori!
            for (i = 0; i < FileDialog.entries.size(); i++) {
                // First check: it stops at the first selected entry whose newName equals the
                // current name of any entry in the list, its own included; for example, a file
                // renamed to "b.txt" while "b.txt" is listed counts as a conflict.
                o = FileDialog.entries.get(i);
                nf = o.newName;
                if (o.selected == true) {
                    // check they do not conflict
                    for (k = 0; k != FileDialog.entries.size(); k++) {
                        nf2 = FileDialog.entries.get(k).name;
                        if (nf.equals(nf2) == true) {
                            conflict = 1;
                            break;
                        }
                    }
                    if (conflict == 1)
                        break;
                }
            }

            // Validazione 2
            if (conflict == 0) {
                // Second check: each selected entry is compared only with later selected entries,
                // so two files that both map to "img_001.jpg" conflict. nf and nf2 keep the
                // clashing pair for the message.
                for (i = 0; i < FileDialog.entries.size(); i++) {
                    o = FileDialog.entries.get(i);
                    nf = o.newName;
                    if (o.selected == true) {
                        // check they do not conflict
                        for (k = i + 1; k < FileDialog.entries.size(); k++) {
                            o = FileDialog.entries.get(k);
                            if (o.selected == true) {
                                nf2 = o.newName;
                                if (nf.equals(nf2) == true) {
                                    conflict = 1;
                                    break;
                                }
                            }
                        }
                        if (conflict == 1)
                            break;
                    }
                }
            }

            // On a conflict no file is touched and needsReload is not set; the message names nf2,
            // an existing or other new name, and nf.
            if (conflict == 1) {
                logBuilder = new StringBuilder(RenameProgressDialog.this.context.getString(R.string.msg_fname_conflict));
                logBuilder.append(RenameProgressDialog.this.context.getString(R.string.msg_Source_file));
                logBuilder.append(" \"" + nf2 + "\" ");
                logBuilder.append(RenameProgressDialog.this.context.getString(R.string.msg_is_eq_to_p_f));
                logBuilder.append(" \"" + nf + "\".\n");
                logBuilder.append(RenameProgressDialog.this.context.getString(R.string.msg_Correct_par_retry));
                return (logBuilder.toString());
            }

            // per ogni elemento selezionato k esimo gestisci rinominazione
            for (i = 0; (cancelRequested == false) && (i != FileDialog.entries.size()); i++) {
                o = FileDialog.entries.get(i);
                if (o.selected == true) {
                    logBuilder = new StringBuilder();
                    // Paths are joined with "/". When currentPath is "/", this gives "//name",
                    // which File normalizes.
                    File sourceFile = new File(FileDialog.currentPath + "/" + o.name);
                    File destFile = new File(FileDialog.currentPath + "/" + o.newName);
                    // notifica rename
                    if (sourceFile.renameTo(destFile) == false) {
                        numberoferrors++;
                        logBuilder.append(RenameProgressDialog.this.context.getString(R.string.msg_File) + ": "
                                + o.name + "\n");
                        // append copies the text at this point, so allerrors receives only the
                        // "File: name" line; the "not renamed" line added next appears only in the
                        // published progress.
                        allerrors.append(logBuilder);
                        logBuilder.append(RenameProgressDialog.this.context.getString(R.string.msg_err_file_not_ren) + "\n");
                    } else {
                        // Aggiorna l'indice se si tratta di un immagine o filmato
                        boolean mediaUpdated;
                        String pathName=FileDialog.currentPath + "/" + o.name;
                        String newPathName=FileDialog.currentPath + "/" + o.newName;
                        mediaUpdated=false;

                        String[] pathArgs=new String[1];
                        // The delete always matches the old path, even when only the new name is
                        // media: renaming "a.tmp" to "a.jpg" deletes any image row for a.tmp, then
                        // a scan of a.jpg is requested.
                        pathArgs[0]=pathName;
                        if (isImageFile(pathName)) {
                            FileDialog.contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                   MediaStore.Images.Media.DATA + "=?",pathArgs);
                            mediaUpdated=true;
                        } else if (isImageFile(newPathName)) {
                            FileDialog.contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    MediaStore.Images.Media.DATA + "=?",pathArgs);
                            mediaUpdated=true;
                        } else if (isVideoFile(pathName)) {
                            FileDialog.contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    MediaStore.Video.Media.DATA + "=?",pathArgs);
                            mediaUpdated=true;
                        } else if (isVideoFile(newPathName)) {
                            FileDialog.contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    MediaStore.Video.Media.DATA + "=?",pathArgs);
                            mediaUpdated=true;
                        }
                        if (mediaUpdated) {
                            // After the old index row is removed, a scan of the destination file
                            // is broadcast so the media index can pick up the new path.
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(destFile);
                            mediaScanIntent.setData(contentUri);
                            RenameProgressDialog.this.context.sendBroadcast(mediaScanIntent);
                        }
                        logBuilder.append(RenameProgressDialog.this.context.getString(R.string.msg_File) + ": " + o.name + "\n");
                        logBuilder.append(RenameProgressDialog.this.context.getString(R.string.msg_renamed_to) + ": " + o.newName);
                    }

                    // notifica il risultato rename all'utente
                    processedCount++;
                    // The text reaches onProgressUpdate on the UI thread, which also reads
                    // processedCount for the bar.
                    publishProgress(logBuilder.toString());
                }
            }

            // notifica il refresh list
            FileDialog.needsReload = true;

            // rv and logBuilder are the same builder. The summary is the cancelled, success or
            // failure text, then an error count and the collected error lines; with 2 failures out
            // of 5 it reads: failed text, "\n", the There_is text, "2 ", the errors text, ".\n",
            // then two "File: ..." lines.
            StringBuilder rv = new StringBuilder();
            logBuilder=rv;
            if (cancelRequested == true) {
                rv.append(RenameProgressDialog.this.context.getString(R.string.msg_Ren_cancel));
                // A cancelled run with no errors returns only the cancellation text.
                if (numberoferrors == 0)
                    return (logBuilder.toString());
                logBuilder.append("\n" + RenameProgressDialog.this.context.getString(R.string.msg_There_is) + numberoferrors + " " + RenameProgressDialog.this.context.getString(R.string.msg_errors) + ".\n");
            } else {
                if (numberoferrors == 0) {
                    rv.append(RenameProgressDialog.this.context.getString(R.string.msg_successfully));
                    return (logBuilder.toString());
                } else {
                    rv.append(RenameProgressDialog.this.context.getString(R.string.msg_failed));
                    logBuilder.append("\n" + RenameProgressDialog.this.context.getString(R.string.msg_There_is) + numberoferrors + " " + RenameProgressDialog.this.context.getString(R.string.msg_errors) + ".\n");
                }
            }
            // aggiungi i dettagli
            logBuilder.append(allerrors);
            return (logBuilder.toString());
        }

        @Override
        public void onPostExecute(String result) {
            // Mostra l'operazione completata e il relativo risultato
            RenameProgressDialog.this.finished = true;
            // Runs on the UI thread after doInBackground. The result replaces the last per-file
            // message, and the button is relabeled so its next click closes the dialog.
            RenameProgressDialog.this.setMessage(result);
            RenameProgressDialog.this.cancelButton.setText(R.string.btn_close);
        }

        @Override
        public void onProgressUpdate(String... values) {
            // values[0] is the log of a single file; the bar moves to the number of files
            // attempted.
            RenameProgressDialog.this.setMessage(values[0]);
            RenameProgressDialog.this.setProgress(processedCount);
        }
    }
}
