/*
 * Tab-separated primer table, kept as a list of Record5 rows plus the header's column names and a
 * current record. createDataL reads the file twice. The first pass counts non-blank lines after
 * the header to size an array. The second parses the header, validates it and loads the rows.
 * writeData writes the header and each record's toString back out.
 */
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.LinkedList;
import java.util.StringTokenizer;

public class DataL5{
  LinkedList dataList = new LinkedList();
  Record5 cRecord = new Record5();
  String[] colName;

  public DataL5(){
    dataList = new LinkedList();
    cRecord = new Record5();
  }
  
  /**
   * Rows are added in order and the last becomes current; an empty array leaves the default
   * current record.
   */
  public DataL5(Record5[] rec, String[] colName) {  // ready to use data
    if (rec.length >0 ) {
       for (int i = 0 ; i <rec.length ; i++) {
          dataList.add(rec[i]) ;
       }   
       cRecord =rec[rec.length - 1] ; // current record to last record 
    }    
       this.colName = colName ;
  }

  public DataL5(String path, String file) throws IOException {
    createDataL(new File(path, file));
  
  }

  public DataL5(String file) throws IOException{
    createDataL(new File(file));
  }
  public DataL5(File file) throws IOException{
    createDataL(file);
  }
  

  public void createDataL(File file)throws IOException{
    if (file.exists() == false) {
      abort(file + " file does not exists."); 
    }
    FileReader rFile = new FileReader(file);
    LineNumberReader rec = new LineNumberReader(rFile);

    // count the lines after the header
    String s = rec.readLine();
    // Counts non-blank lines after the header. A header-only file still gets one slot, later
    // filled with a default record.
    int recordNumber = 0;
    while ( s != null){
      s = rec.readLine();
      if (s!= null && s.length() > 0) // a blank line holds no record
      recordNumber++;
    }
    rFile.close();
    if (recordNumber == 0)
      recordNumber = 1;// create a default record
    Record5[] record = new Record5[recordNumber];

    FileReader rfile = new FileReader(file);
    LineNumberReader line = new LineNumberReader(rfile);
    int recordIndex = 0;
    int numberOfCol = 0;
    // delimit by "TAB"
    String delim = "\t";
    s = line.readLine();
    StringTokenizer count = new StringTokenizer(s,delim);
    // count col number
    numberOfCol = count.countTokens();
    colName = new String[numberOfCol];
    if (s != null){
      StringTokenizer token = new StringTokenizer(s,delim);
      int c = 0;
      while (token.hasMoreTokens()){
      colName[c] = token.nextToken();
      c++;
      }
    }
    
    // Check if correct data file
     boolean abort = false ;
    // A recognised header has 18 to 22 columns, with exact names at columns 1, 5, 7 and 17.
    if (colName.length < 18) {
        abort = true ;  // too few fields
    }
    else if (colName.length > 22){
        abort = true ;  // too many fields

    }
    for (int j = 0 ; j < colName.length ; j++){
       if (j == 1){
          if (!colName[j].equals("ID")) abort = true;
       }
       if (j == 5){ // sequence
          if(!colName[j].equals("Sequence (5'->3')")) abort = true;
       }
       if (j == 7){
          if (!colName[j].equals("Melting Temperature")) abort = true;
       }
       if (j == 17){
          if (!colName[j].equals("Order Date")) abort = true;
       }
    }

    if (abort) {
       new LockErr("File not recognized.").show();
       rfile.close();
       // Shows an error and reloads from pbdemo.dat in the working directory, so the rejected
       // file's rows are never loaded.
       createDataL(new File("pbdemo.dat")) ;
    }
    else {
       while( s != null){
          s = line.readLine();
          // A fresh array per line. Fields a short line lacks stay null; for example, a 17-field
          // line under an 18-column header leaves col[17] null.
          String[]  col = new String[numberOfCol];
          if ( s != null && s.length() > 0){
             recordIndex++;
             // split keeps empty fields in their columns; fields past the header have none
             String[] att = s.split(delim, -1);
             for (int an = 0; an < att.length && an < numberOfCol; an++){
                col[an] = att[an];
             }          
             record[recordIndex - 1] = new Record5(col);
             dataList.add(recordIndex - 1 ,record[recordIndex - 1]);
          }
          // Reached only when a header-only file hits end of file, filling the reserved slot with
          // blank fields, ID "1" and MyDate's current date in column 17.
          if ((s == null) && (dataList.size() == 0) ){
             for (int i = 0; i < colName.length; i++)
                col[i] = " ";
             col[1] = "1";  // default ID
             col[17] = (new MyDate()).cDate ;
             record[0] = new Record5(col);
             dataList.add(0,record[0]);
          }
       }

       rfile.close();

       // Both passes skip blank lines, so the last array slot holds the last row read.
       cRecord = record[recordNumber - 1];
    }
  }

  /**
   * FileWriter replaces any earlier contents. Each record's toString is written as is, so row line
   * endings come from Record5.
   */
  public void writeData(File file) throws  IOException{
    String str = "";
    if (file.exists() == false) {
      file.createNewFile();
    }
    FileWriter wfile = new FileWriter(file);
    BufferedWriter out = new BufferedWriter(wfile);
    for (int i = 0; i < colName.length; i++){
      if (i < colName.length - 1){
        str = str + colName[i] + "\t";
      }
      else{
        str = str + colName[i] + "\n";
      }
    }
    out.write(str,0,str.length());
    for(int i = 0; i < dataList.size(); i++){
      String recStr = (dataList.get(i)).toString();
      out.write(recStr,0,recStr.length());
    }
    out.close();
    wfile.close();
  }
  
  public void writeData(String file) throws  IOException{
    writeData(new File(file));

  }
  
  public void writeData(String path, String file) throws IOException {
    writeData(new File(path, file));
  }

  public void updatecRecord(Record5 rec) {
    cRecord = rec;
  }
  
  public void abort(String msg) throws IOException {
    // Always throws, so createDataL stops before opening a missing file.
    throw new IOException("Read Data File: "+ msg);
  }
  
  public void clearAll() {
    // Only the row list is replaced; colName and cRecord keep their values.
    dataList = new LinkedList();
  }
  
  public int getRecordNumber(){
    // Includes the default record a header-only file receives.
    return dataList.size();
  }
  
}
