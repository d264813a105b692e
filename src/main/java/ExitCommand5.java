public class ExitCommand5 implements Command{
		//exits if the changes are saved,
		//otherwise asks the user to save them
		
		public void execute ()
		{
			MenuFrame5.getMenuFrame();
			// The program quits at once only when the saved flag is set. Otherwise the save prompt
			// decides.
			if (MenuFrame5.saved)
				System.exit(0);
			else{
				SaveErr5 save = new SaveErr5("Do you want to save the changes?");
				save.show();
			}


	    }
}
