package filedialog;

import it.sysaza.jcrename.FileDialog;

/**
 * Calcola i nuovi nomi dei file selezionati.
 *
 */
public class RenameCalculator {

   /**
    * Recomputes newName for every selected entry in list order. The counter restarts from
    * RenameSettings.counter on each call, so numbering follows the current sort.
    */
   public void computeNewNames() {

		String fname="";
		String fext="";
		String firstpart="";
		String newname="";
		int ctr=RenameSettings.counter;
		int posizione;
		int difference;
		
		for (int i = 0; i != FileDialog.entries.size(); i++) {
		   FileItem o = FileDialog.entries.get(i);
		   if (o.selected) {
			   fname=o.name;
               // The name splits at the last dot: "a.tar.gz" gives "a.tar" and ".gz". A name
               // without a dot keeps all of it and gets an empty extension.
               posizione=fname.lastIndexOf('.');
               if (posizione < 0) {
					posizione=fname.length();
               }
               firstpart=fname.substring(0,posizione);
			   fext=o.name;
			   posizione=fext.lastIndexOf('.');
               if (posizione < 0) {
                   // non ha estensione!
                   fext=new String();
               } else {
                   fext=fext.substring(posizione,fext.length());
               }
			   // costruisci nuovo nome file
               if (RenameSettings.useFixedName) {
                   // usa il nome fisso per newname
				   newname=RenameSettings.fixedName;
			   } else {
				   // usa il nomefile originale come newname
				   // solo la prima parte fino all' ultimo '.'
				   newname=firstpart;
			   }
               // Steps run in a fixed order: replace, trim start, trim end, prefix, suffix,
               // counter. The extension is appended last and is never altered.
               if (RenameSettings.replaceEnabled==true) {
				   if (RenameSettings.replaceFrom.length()!=0) {
					   newname=newname.replace(RenameSettings.replaceFrom,RenameSettings.replaceTo);
				   }
			   }

               // --- ** Gestione caratteri da eliminare all inizio del nome ** ---
               if (RenameSettings.trimStartEnabled==true) {
                   if (RenameSettings.trimStartCount > 0) {
                       // Trimming more characters than the name holds leaves an empty name instead
                       // of throwing.
                       if (newname.length() < RenameSettings.trimStartCount) {
                           // piazza newname = "";
                           difference = newname.length();
                       } else {
                           difference = RenameSettings.trimStartCount;
                       }
                       newname = newname.substring(difference);
                   }
               }
               // --- ** Gestione caratteri da eliminare a fine nome ** ---
               if (RenameSettings.trimEndEnabled==true) {
                   if (RenameSettings.trimEndCount > 0) {
                       if (newname.length() < RenameSettings.trimEndCount) {
                           // piazza newname = "";
                           difference=0;
                       } else {
                           difference=newname.length()-RenameSettings.trimEndCount;
                       }
                       newname=newname.substring(0,difference);
                   }
               }
               // --- **  Prefisso ** ---
               if (RenameSettings.prefixEnabled == true) {
				   newname=RenameSettings.prefix + newname; 
			   }
                // --- **  Suffisso ** ---
                if (RenameSettings.suffixEnabled==true) {
                    newname=newname + RenameSettings.suffix;
                }
                // --- ** Modalità di assegnazione del numero progressivo ** ---
               if (RenameSettings.numberingMode != 0) {
					   String ctrS=Integer.toString(ctr);
					   // Zero padding: counterDigits 3 and counter 7 give "007". Padding comes
					   // from a 10-zero string, so counterDigits minus the counter's digit count
					   // must be at most 10.
					   difference=RenameSettings.counterDigits-ctrS.length();
                       difference=difference<0?0:difference;
					   if (RenameSettings.numberingMode==1) {
						   // prefisso
						   newname="0000000000".substring(0,difference)+ctrS+newname;
					   } else {
						   // suffisso
						   newname=newname+"0000000000".substring(0,difference)+ctrS;
					   }
					   // The counter advances only for selected items.
					   ctr=ctr+RenameSettings.counterStep;
				   }
			   // assegna newname come valore finale
			   o.newName=newname + fext;
			   // Attua la modifica
			   FileDialog.entries.set(i,o);
			}
		}
	}
}
