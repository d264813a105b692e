import java.util.Hashtable;

/**
 * This class calculates alignment
 */

public class DesignP5 {
		int dp;
		volatile boolean shouldRun = false;

		/**
		 * The methods that use index and queryIndex declare locals of the same names, so these
		 * static fields are never changed by the code shown here.
		 */
		static int index, queryIndex;
		
		//The following ints "kt length" and "Maximum mismatches allowed" are currently
		//defaulted to be 16 and 2 respectively
		final static int ktLengthDefault = 16;//maximum word length
		/**
		 * This is lowered by ktuples() when a sequence is no longer than the current word length.
		 * It stays lowered for later calls and also moves the match threshold in align().
		 */
		int ktLength = ktLengthDefault;//current word length, of this alignment's query
		final static int mmatchDefault = 2;
		/**
		 * This is static, so the allowed mismatch count is shared by every instance.
		 */
		static int mmatch = mmatchDefault;//number of mismatches allowed
		
		//These are respectively the alignment scoring matrix and the query
		static int [][] matrix = new int[(ScoreMatrix5.seq).length()][(ScoreMatrix5.seq).length()];
		String query = null;


		/**
		 * Only the lower triangle of ScoreMatrix5.matrix is read and mirrored, so the shared
		 * static matrix is always symmetric. Each construction rewrites it.
		 */
		public DesignP5 () {


			for (int i = 0; i < (ScoreMatrix5.seq).length(); i++) {
				for (int j = 0; j <=i; j++) {
					matrix[i][j] = ScoreMatrix5.matrix[i][j];
					matrix[j][i] = matrix[i][j];

				}
			}
			
		}

		/*
		 * Convert an array of nucleotide (or peptide) characters to numerical
		 * indices used to access rows and columns in scoring matrix.
		 */

		public int[] toInd(String s) {
			// Any character outside the sixteen codes, lowercase included, becomes -1, and align()
			// skips it when scoring. For example, "ACN" gives {0, 1, 15}.
			int[] ind = new int[s.length()];
			int index = -1;
			for (int i = 0; i < s.length(); i++) {
				switch(s.charAt(i)) {
				case 'A': index = 0; break;
				case 'C': index = 1; break;
				case 'G': index = 2; break;
				case 'T': index = 3; break;
				case 'U': index = 4; break;
				case 'M': index = 5; break;
				case 'R': index = 6; break;
				case 'W': index = 7; break;
				case 'S': index = 8; break;
				case 'Y': index = 9; break;
				case 'K': index = 10; break;
				case 'V': index = 11; break;
				case 'H': index = 12; break;
				case 'D': index = 13; break;
				case 'B': index = 14; break;
				case 'N': index = 15; break;
				default: index = -1;
				}

				ind[i] = index;
			}
			return ind;
		}

		

		public int[][] toInd(String[] s) {
			// Every row takes the length of s[0]. Longer strings are cut to that length, and an
			// empty array fails here.
			int [][] ind = new int [s.length][s[0].length()];
			for (int i = 0; i < s.length; i++) {

				for (int j = 0; j < s[0].length(); j++) {

					ind [i][j] = toInd(s[i])[j] ;

				}
			}
			return ind;
		}

		public  String[] ktuples(String seq) {
			// For example, a length of 20 and a word length of 16 give 5 words, at offsets 0 to 4.
			// A sequence no longer than the word length gives one word, which is the whole
			// sequence.
			int count = seq.length()-ktLength+1;
			if (seq.length() < ktLength) count = 1;
			String[] ktuples= new String[count];
			if (seq.length() <= ktLength) {
				ktLength = seq.length();
				ktuples[0] = seq;
			}
			else
				for (int i=0; i<seq.length()-ktLength+1; i++) {
					ktuples[i] = seq.substring(i, i+ktLength);
				}
			return ktuples;
		}

		/*
		 * Scores one word against another and reports whether
		 * they match within the allowed number of mismatches
		 */
		public  boolean align(int[] one, int[] two) {
			// Positions holding -1 add nothing to the score. The second array must be at least as
			// long as the first.
			int score = 0;
			
			for (int queryIndex = 0; queryIndex < one.length; queryIndex++) {
				if ((one[queryIndex] >-1) 
					&& (two[queryIndex] > -1)) {

					score += matrix[one[queryIndex]][two[queryIndex]];
				} 
				//quit this sequence if more mismatches than allowed
				if ((queryIndex -score) > mmatch-1) {
					// Setting the loop variable to the end stops scanning once the mismatch
					// allowance is used up.
					queryIndex = one.length;
				}
			}

			// With the defaults of 16 and 2, a word matches only when its score is at least 14.
			return (ktLength - score) < (mmatch+1);
		}
		/*
		 * Scans a sequence to find all words of ktLength
		 * for all words in single sequence
		 */
		public boolean align(String seq, int[] one) {
			
			
			boolean found = false;
			if (!(seq.length() >= one.length)) return found;
			String[] ktuplesSeq = new String[seq.length() - ktLength + 1];//all words in sequence
			// The array allocated above is replaced here. This call may also lower ktLength for
			// every later alignment.
			ktuplesSeq = ktuples(seq);
			
			//for each ktuple in the sequence
			for (int index = 0; index < ktuplesSeq.length; index++) {
				// perform alignment scoring
				found = align(toInd(ktuplesSeq[index]), one);
				
				//this can work because non-matching words force an exit
				if (found)
					return found;

				
			
			}
			return found;
		}
		
		/* Reverse Compliment A of T
		 *G of C
		 *M of K
		 *R of Y
		 *W of W
		 *S of S
		 *V of B
		 *H of D
		 *N of N
		 */

		public String RC(String seq){
			
			// Any character other than a space that is missing from the table makes the whole
			// result null.
			boolean error = false;
			Hashtable<String, String> table = new Hashtable<String, String>();

			table.put("A", "T");
			table.put("C", "G");
			table.put("G", "C");
			table.put("T", "A");
			table.put("U", "A");
			table.put("M", "K");
			table.put("R", "Y");
			table.put("W", "W");
			table.put("S", "S");
			table.put("Y", "R");
			table.put("K", "M");
			table.put("V", "B");
			table.put("H", "D");
			table.put("D", "H");
			table.put("B", "V");
			table.put("N", "N");

			seq.trim();
			// Uppercasing lets lowercase input be accepted.
			seq = seq.toUpperCase();
			char[] st = seq.toCharArray();

			char[] stnew = new char[seq.length()];
			char [] c = new char [1];
			for (int i = 0; i < seq.length(); i++){
				c [0] = st[i];

				if ((new String(c)).equals(" ")) {
					// Spaces are kept at their mirrored positions. For example, "ACGN" becomes
					// "NCGT". U maps to A, so reversing twice does not give back U.
					stnew [seq.length()-1-i] = ' ';

				}
				else if (table.containsKey((new String(c)))){
					stnew[seq.length()-1-i] = (table.get(new String(c)).toCharArray()[0]);

				}else{
					error = true;
				}

			}
			if (error) return null;
			return (new String (stnew));
		}

		/* AT Value of A is 2
		 *AT Value of C is 4
		 *AT Value of G is 4
		 *AT Value of T is 2
		 *AT Value of U is 2
		 *AT Value of W is 2
		 *AT Value of S is 4
		 *AT Value of M is 3
		 *AT Value of K is 3
		 *AT Value of R is 3
		 *AT Value of Y is 3
		 *AT Value of B is 3.3
		 *AT Value of V is 3.3
		 *AT Value of D is 2.7
		 *AT Value of H is 2.7
		 *AT Value of N is 3
		 */

		public int AT (String seq){
			
			// Spaces are skipped, and any unknown character makes the result 0. The sum is
			// truncated to an int, so "ACG" gives 10 and "BV" (6.6) gives 6.
			boolean error = false;
			Hashtable<String, Double> table = new Hashtable<String, Double>();

			table.put("A", new Double(2.0));
			table.put("C", new Double(4.0));
			table.put("G", new Double(4.0));
			table.put("T", new Double(2.0));
			table.put("U", new Double(2.0));
			table.put("M", new Double(3.0));
			table.put("R", new Double(3.0));
			table.put("W", new Double(2.0));
			table.put("S", new Double(4.0));
			table.put("Y", new Double(3.0));
			table.put("K", new Double(3.0));
			table.put("V", new Double(3.3));
			table.put("H", new Double(2.7));
			table.put("D", new Double(2.7));
			table.put("B", new Double(3.3));
			table.put("N", new Double(3.0));

			seq.trim();
			seq = seq.toUpperCase();
			char[] st = seq.toCharArray();
			double T = 0;

			char [] c = new char [1];
			for (int i = 0; i < seq.length(); i++){
				c [0] = st[i];

				if (!(new String(c)).equals(" ")){
					if (table.containsKey((new String(c)))){
						T += table.get(new String(c));

					}
					else{
						error = true;
					}
				}

			}
			if (error) T = 0;
			
			return ((int)T);
		}
		
		/**
		 * This keeps only the characters that Character.isJavaIdentifierStart accepts, which
		 * includes '$' and '_'. Digits are dropped. For example, "a1_b-2" becomes "a_b".
		 */
		public String removeAllNonLetters (String s) {
			StringBuffer sb = new StringBuffer(s);
			// p is the write position. The first loop skips the leading run of kept characters.
			int p = 0;
			while (p < sb.length() && 
					Character.isJavaIdentifierStart(sb.charAt(p)))
				p++;
			if (p < sb.length()) {
				// The scan starts after p because the character at p is already known to be
				// dropped.
				for (int i = p + 1; i < sb.length(); i++) {
					if (Character.isJavaIdentifierStart(sb.charAt(i))) {
						sb.setCharAt(p, sb.charAt(i));
						p++;
					}
				}
			}
			sb.setLength(p);
			return sb.toString();
		}
		
}
