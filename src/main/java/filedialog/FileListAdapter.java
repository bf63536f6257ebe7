/*
 * Builds the list rows for FileItem entries. File rows get a check box and, when selected, a
 * second line with the name computed for the rename. Directory rows get an icon and hide the
 * second line; the icon depends on whether the name is one of the dialog's storageRoots, the "../"
 * entry or an ordinary folder. Selection state and newName are set before each refresh by the item
 * click handler and RenameCalculator, and the adapter only reads them.
 */
package filedialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import it.sysaza.jcrename.FileDialog;
import it.sysaza.jcrename.R;

import java.util.List;

public class FileListAdapter extends ArrayAdapter<FileItem> {

    public final FileDialog dialog;

    public FileListAdapter(FileDialog fileDialog, Context context, int textViewResourceId,
                           List<FileItem> files) {
        super(context, textViewResourceId, files);
        this.dialog = fileDialog;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = dialog.getLayoutInflater();
        // convertView is not reused, so every call inflates a new row; the placeholder frame
        // therefore starts empty, and the single addView below never stacks icons.
        View view = inflater.inflate(R.layout.file_dialog_row_2, parent, false);
        TextView text = (TextView) view.findViewById(R.id.fdrowtext);
        TextView text2 = (TextView) view.findViewById(R.id.fdrowtext_2);

        FileItem o = getItem(position);
        FrameLayout fl = (FrameLayout) view.findViewById(R.id.img_check_placeHolder);

        if (o.isDirectory == false) {
            // FILE
            text.setText(o.name);
            CheckBox box=new CheckBox(FileDialog.appContext);
            // The check box does not take touches, so a tap reaches the list row, whose item click
            // toggles the selection and updates the counter.
            box.setClickable(false);
            fl.addView(box);

            // Click gestito sul click row, non sull'actionCheckBox

            if (o.selected) {
                box.setChecked(true);
		        text2.setVisibility(View.VISIBLE);
                // When newName is null, the second line falls back to the current name.
                String nuovoNome=o.newName;
                if (nuovoNome!=null) {
                    text2.setText(nuovoNome);
                } else {
                    text2.setText(o.name);
                }
            } else {
		        // INVISIBLE keeps the space of the second line, so selected and unselected file
		        // rows have the same height; directory rows use GONE instead.
		        text2.setVisibility(View.INVISIBLE);
	        }
        } else {
            ImageView img = new ImageView(FileDialog.appContext);
            boolean isRoot = false;

            // Controlla se la directory è una di quelle root
            for (String chk : this.dialog.storageRoots) {
                // Matches on the whole name, so only an entry whose name is exactly one of the
                // storage roots counts as a root.
                if (o.name.equals(chk)) {
                    isRoot = true;
                }
            }
            if (isRoot) {
               int resid;
               // A root such as "/storage/1a2b-3c4d/", two groups of four hex digits at the end,
               // with or without a slash, gets the SD icon. Other roots get the storage icon.
               if (o.name.toLowerCase().matches("/.*[0-9a-f]{4}[-][0-9a-f]{4}/?")) {
                   resid = R.drawable.baseline_sd_storage_24;
               } else {
                   resid = R.drawable.baseline_storage_24;
               }
               img.setImageResource(resid);
               text.setText(o.name);
            } else {
                // SUBFOLDER
                if (o.name.equals("../")) {
                    img.setImageResource(R.drawable.ic_folder_r_up);
                    // The "../" entry shows the up-folder icon and the localized back label after
                    // two tabs.
                    text.setText(o.name+"\t\t"+this.dialog.getString(R.string.msg_folder_back));
                } else {
                    // Directory normale
                    img.setImageResource(R.drawable.ic_folder_r);
                    text.setText(o.name);
                }
            }
            fl.addView(img);
            // nella text2 non devo mettere niente
            text2.setVisibility(View.GONE);
        }
        return (view);
    }
}
