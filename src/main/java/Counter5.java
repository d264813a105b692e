/*
 * Background search that matches a query sequence, and its reverse complement, against the
 * sequence column of every record in the menu frame's data list. start fills the static score
 * matrix and launches the thread, and run repeats full passes while shouldRun stays true. Each
 * pass takes the query from the search frame and strips it to letters. It then splits the query
 * into ktLength-long pieces with ktuples, maps them to indices with toInd, and tests each piece
 * against each record with align. Hits are appended to the search frame's result text. ktLength
 * and mmatch are static, and both run and ktuples rewrite them, so every instance shares them.
 */
import java.util.Hashtable;

public class Counter5 implements Runnable{

    Thread runner;
    int counter;
    /**
     * Volatile because stop writes it from a different thread than the one reading it in run.
     */
    volatile boolean shouldRun = false;
    static int index ;
    static int queryIndex;
    static final int ktLengthDefault = 16 ;
    static int ktLength = ktLengthDefault ;
    static final int mmatchDefault = 2 ;
    static int mmatch = mmatchDefault ;
    /**
     * Static square matrix sized by ScoreMatrix5.seq; it holds zeros until start or main fills it.
     */
    static int[][] matrix = new int [ScoreMatrix5.seq.length()][ScoreMatrix5.seq.length()] ;
    String query = null ;

    /**
     * Synchronized, and guarded by runner being null, so that two calls cannot launch two threads.
     * Only the lower triangle of ScoreMatrix5.matrix is copied and then mirrored, so the matrix
     * align uses is symmetric whatever the upper triangle holds.
     */
    public synchronized void start(){ 
        if (runner == null){ 
            runner = new Thread(this);
            shouldRun = true ;
            for (int i = 0 ; i <  ScoreMatrix5.seq.length() ; i++) {
               for (int j = 0 ; j <=  i ; j++) {           
                  matrix[i][j] = ScoreMatrix5.matrix[i][j] ;
                  matrix[j][i] = matrix[i][j] ;
               }   
            }
            runner.start();
        }
    }

    public void stop(){ 
        // run checks this flag after each record and at the top of each pass, so the search ends
        // within one record. Clearing runner lets a later start launch a new thread.
        shouldRun = false;
        runner = null ;
    }
    
    /**
     * Maps each IUPAC letter to 0..15 in the order below; any other character, including
     * lowercase, gives -1, which align skips. Example: "ACN" gives {0,1,15}.
     */
    public int[] toInd(String seq) {
       int[] ret = new int [seq.length()] ;
       int noMatch = -1 ;
       for (int i = 0 ; i < seq.length() ; i++) {
          switch (seq.charAt(i)) {
             case 'A': ret[i] = 0;  break;
             case 'C': ret[i] = 1;  break;   
             case 'G': ret[i] = 2;   break;           
             case 'T': ret[i] = 3;  break;
             case 'U': ret[i] = 4; break ;  
             case 'M': ret[i] = 5; break ;
             case 'R': ret[i] = 6; break ;
             case 'W': ret[i] = 7; break ;
             case 'S': ret[i] = 8; break ;
             case 'Y': ret[i] = 9; break ;
             case 'K': ret[i] = 10; break ;
             case 'V': ret[i] = 11; break;
             case 'H': ret[i] = 12; break;
             case 'D': ret[i] = 13; break;
             case 'B': ret[i] = 14; break;
             case 'N': ret[i] = 15; break;                 
             default: ret[i] = noMatch;  break;
          }
       }
       return ret ; 
    } 
    
    /**
     * One row per string, with the column count taken from seq[0]. Longer strings are cut to that
     * length and shorter ones overrun the index. toInd(seq[i]) is recomputed for every column.
     */
    public int[][] toInd(String[] seq) {  
       int[][] ret = new int[seq.length][seq[0].length()] ;
       for (int i = 0 ; i < seq.length ; i++) {
          for (int j = 0 ; j < seq[0].length() ; j++) {
             ret[i][j] = toInd(seq[i])[j] ;
          }   
       }
       return ret ;
    }
    
    /**
     * Returns every ktLength-long substring, sliding by one. Example: 20 letters with ktLength 16
     * give 5 pieces starting at 0..4. Input no longer than ktLength comes back as its own single
     * piece and shrinks the static ktLength to its length, which moves align's threshold.
     */
    public String[] ktuples(String partial) {
       int ai = partial.length() - ktLength + 1 ;
       // For shorter input the count above would be zero or negative.
       if (partial.length() < ktLength)
          ai = 1 ;
       String[] ret = new String[ai] ;
       if (partial.length() <= ktLength) {
          ktLength = partial.length() ; // If the partial word is shorter than ktLength
          ret[0] = partial ;
       }   
       else {
          for (int i = 0 ; i < partial.length() - ktLength + 1 ; i++) {
             ret[i] = partial.substring(i,i+ktLength) ;
          }
       }           
       return ret ;   
    }    

   /**
    * Sums matrix scores only where both indices are valid, reading a.length positions, so b must
    * be at least that long. The scan stops once i minus the score exceeds mmatch - 1. It accepts
    * when score >= ktLength - mmatch; with ktLength 16 and mmatch 2 that is a score of at least
    * 14.
    */
   public boolean align(int[] a, int[] b) {
      boolean ret = false ;
      int score = 0 ;
      for (int i = 0 ; i < a.length ; i++) {
         if ((a[i] > -1) && (b[i] > -1))
            score+= matrix[a[i]][b[i]] ;
         if ((i-score) > (mmatch - 1)) 
            i = a.length ;   //returns "false" if exceeds mmatch
      }
      if ((ktLength- score) < (mmatch + 1))
         ret = true; 
      return ret ;  
   }

   /**
    * False when the reference is shorter than the piece; otherwise slides ktLength windows over
    * the reference and returns true at the first window that aligns.
    */
   public boolean align(String a, int[] b) {
      boolean ret = false ;
      if (a.length() < b.length) return ret ;
      String[] aK = new String[a.length() - ktLength + 1] ;
      String[] tempK = ktuples(a) ;   
      for (int i = 0 ; i < tempK.length ; i++) {
          int[] tempaK = toInd(tempK[i]) ;
          ret = align(tempaK, b) ;
          if (ret) 
             return true ;
       }
    return ret ;
   }
   /**
    * Uppercases the sequence, reverses it and complements each IUPAC code, keeping spaces at their
    * mirrored positions. Example: "AAC" gives "GTT". Any character outside the table makes the
    * whole result null.
    */
   public String RC(String seq) {
     boolean isBadInput = false;
     Hashtable dict = new Hashtable();
     dict.put("A", "T");
     dict.put("C", "G");
     dict.put("G", "C");
     dict.put("T", "A");
     dict.put("U", "A");
     dict.put("M", "K");
     dict.put("R", "Y");
     dict.put("W", "W");
     dict.put("S", "S");
     dict.put("Y", "R");
     dict.put("K", "M");
     dict.put("V", "B");
     dict.put("H", "D");
     dict.put("D", "H");
     dict.put("B", "V");
     dict.put("N", "N");
     
     seq.trim();
     String newSeq = seq.toUpperCase();
     char[] dna = newSeq.toCharArray();
     char[] seqrc = new char[newSeq.length()];
     char[] c = new char[1];
     for (int i = 0; i != newSeq.length(); i++) {
        c[0] = dna[i];
        if (new String(c).equals(" ")) {
          seqrc[newSeq.length()-1-i]=' ';
          continue;
          } //keep the spaces
       if (dict.containsKey(new String(c)))
          seqrc[(newSeq.length()-1)-i] = dict.get(new String(c)).toString().toCharArray()[0];
       else {
         isBadInput = true;
       }
     }
     if (isBadInput) return null ;
     return new String(seqrc);
    }

    /**
     * Compacts in place, keeping only characters Character.isJavaIdentifierStart accepts: letters,
     * but also '$' and '_'. Digits, spaces and newlines go. The first loop skips the leading run
     * already valid, the second copies later valid characters down to i, and setLength drops the
     * rest. Example: "AC 1G\n" gives "ACG".
     */
    public String removeAllNonLetters(String s)
    {
        StringBuffer buf = new StringBuffer(s);
        int i=0;
        while((i<buf.length())&&Character.isJavaIdentifierStart(buf.charAt(i)))
            i++;
        if (i<buf.length()) {
            for(int j=i+1;j<buf.length();j++)
                if (Character.isJavaIdentifierStart(buf.charAt(j)))
                    buf.setCharAt(i++,buf.charAt(j));
        }
        buf.setLength(i);
        return buf.toString();
    }

    public void run(){
        while(shouldRun){ 
           MenuFrame5 mf = MenuFrame5.getMenuFrame();
           DataL5 d = mf.d ;
           SearchFrame5 sf = SearchFrame5. getSearchFrame() ;
           String ss = sf.query() ;
           String result = sf.getResult() ;

           // regionMatches here is case-sensitive, so the header is removed only when the query
           // text begins with it in uppercase; a query shorter than the header never matches.
           String qid = "Paste your query sequence here:\n".toUpperCase() ;
           boolean isHeader = qid.regionMatches(0, ss, 0, qid.length()) ;
           String suffix = "" ;
           if (isHeader) {
              suffix = ss.substring(qid.length()) ; }
           else
              suffix = ss ;
           suffix = removeAllNonLetters(suffix);
           System.out.println(suffix);
           // Null when the query has letters outside the complement table, such as 'X'; the
           // reverse strand is then skipped.
           String rsc = RC(suffix) ;
           if (sf.getMisMatch() == null)
              mmatch = mmatchDefault ;
           else
              mmatch = new Integer(sf.getMisMatch());
           // A query of two letters or fewer, or no longer than mmatch, skips the scan, but the
           // pass still ends with stopSearching.
           if ((suffix.length() > 2) && (suffix.length() > mmatch)) {
              // Reset every pass because ktuples may have shrunk ktLength during the last one.
              if (suffix.length() < ktLengthDefault) {  // If the partial word is shorter than ktLength
                 ktLength = suffix.length() ;          // Set ktLength = partial word length
              } 
              else {                                            // Otherwise use the default
                 ktLength = ktLengthDefault ; 
              } 
              String refRead = "";
              for ( int i = 0 ; i < d.dataList.size() ; i++) {
                 Record5 record = ((Record5) d.dataList.get(i)) ;
                 // Field 5 is the sequence column that DataL5 checks by header name; field 1 is
                 // the ID and field 3 the name.
                 refRead = record.getRecord()[5] ;
                 String id = record.getRecord()[1] ;
                 String name = record.getRecord()[3] ;
                 refRead = refRead.toUpperCase() ;
                 String[] tempK = ktuples(suffix) ;   
                 int[][] aaK = toInd(tempK) ;
                 boolean success = true ;
                 // success stops at the first matching piece, so each record is reported at most
                 // once per strand. k is the piece's start offset in the query.
                 for (int k = 0 ; k < tempK.length ; k++) {
                     if (success) {
                        if (align(refRead, aaK[k])) {
                           result = result + id + "\t" + name+ "\t" + k+  "/+\t" + refRead + "\n" ;
                           sf.setResult(result) ;
                           success = false ;  // Success: no need to align the other ktuples
                        }
                     }
                 }           
                 success = true ; // Let this subject sequence also be aligned with the ktuples of the reverse complement of suffix
                 if (rsc != null) {                    
                    String[] rtempK = ktuples(rsc) ;
                    int[][] raaK = toInd(rtempK) ;
                    for (int k = 0 ; k < rtempK.length ; k++) {
                        if (success) {
                           if (align(refRead, raaK[k])) {
                              // Reverse-strand hits count from the query's end. Example: a
                              // 20-letter query matching at k = 0 reports 20.
                              result = result + id + "\t" + name + "\t" + (suffix.length() - k) + "/-\t" + refRead + "\n" ;
                              sf.setResult(result) ;
                              success = false ;
                           }
                        }
                    }   
                 }  
                 // Ends the record loop early once stop has been called.
                 if (!shouldRun)
                    i = d.dataList.size();
              } // end for (int i = 0....
           }  // end if ((suffix.length() > 2)....   
           sf.stopSearching() ;
           mf.statusLabel.setText("") ;
           
        } // end while (shouldRun).....
    } // end run.........
    
    /**
     * Manual check: prints the indices of the 7 pieces of a 22-letter string, fills the matrix as
     * start does, and prints whether the first piece aligns with its own 16-letter prefix.
     */
    public static void main(String args[]) {
       Counter5 c = new Counter5() ;
       String a = "ACGTACGTWYACGTACGTVHDB" ;
       String[] tempK = c.ktuples(a) ;   
       int[] tempaK ;
       for (int i = 0 ; i < tempK.length ; i++) {
          tempaK = c.toInd(tempK[i]) ;
          for (int j = 0 ; j < ktLength ; j++) {
             System.out.print(tempaK[j]) ;
          }
       }
       for (int i = 0 ; i <  ScoreMatrix5.seq.length() ; i++) {
          for (int j = 0 ; j <=  i ; j++) {           
             matrix[i][j] = ScoreMatrix5.matrix[i][j] ;
             matrix[j][i] = matrix[i][j] ;
          }   
       }
       int[][] aaK = c.toInd(tempK) ;
       for (int i = 0 ; i < tempK.length ; i++) {
          tempaK = c.toInd(tempK[i]) ;
          for (int j = 0 ; j < ktLength ; j++) {
          }
       }
       String a1 = "ACGTACGTWYACGTAC" ;
       int[] aaK1 = c.toInd(a1) ;
       int[] aaK2 = aaK[0] ;
       System.out.println(c.align(aaK1, aaK2)) ;
       String suffix = a1.toUpperCase() ;
       for (int i = 0 ; i < 1 ; i++ ) {
          if (c.align(suffix,aaK[i])) {
          }
       }
       
    }
    

}
