/*
 * Assigns fixed slot indices to the game's sound effects and binds each slot to a raw resource in
 * SoundEngine; these indices are what CGSoundSystem.Play passes to SoundEngine.playSound.
 */
package dormerix.project_gameplay;

import dormerix.system.SoundEngine;

import com.baltoro.blackjack.R;

public class CGSoundSystemEnums {
	public final static int eMenu1 = 0; 
	public final static int eMenu2 = 2; 
	public final static int eMenu3 = 3;  
	public final static int eChip1 = 4; 					
	public final static int eChip2 = 5; 					
	public final static int eChip3 = 6;
	public final static int eChip4 = 7;
	public final static int eCard1 = 8;
	public final static int eCard2 = 9;
	public final static int eCardFlip = 10;
	public final static int eShuffle = 11;
	public final static int eWin = 12;
	public final static int eFail = 13;
	public final static int eOpen = 14;
	public final static int eInfo = 15;
	/**
	 * Not a sound: it is the slot count handed to SoundEngine, so every index must stay below it.
	 */
	public final static int eLastSound = 16;
	

	public static void initialize() {
		// Sets the count before any slot is bound; slot 1 is given no resource here.
		SoundEngine.setNumberOfSounds(eLastSound);

		SoundEngine.initSound(eMenu1, R.raw.menu1); 
		SoundEngine.initSound(eMenu2, R.raw.menu2); 
		SoundEngine.initSound(eMenu3, R.raw.menu3);  
		
		SoundEngine.initSound(eChip1, R.raw.chip_1); 
		SoundEngine.initSound(eChip2, R.raw.chip_2); 
		SoundEngine.initSound(eChip3, R.raw.chip_3); 
		SoundEngine.initSound(eChip4, R.raw.chip_4); 
		SoundEngine.initSound(eCard1, R.raw.card_1); 
		SoundEngine.initSound(eCard2, R.raw.card_2); 
		SoundEngine.initSound(eCardFlip, R.raw.card_flip); 
		SoundEngine.initSound(eShuffle, R.raw.shuffle); 
		SoundEngine.initSound(eWin, R.raw.win); 
		SoundEngine.initSound(eFail, R.raw.fail); 
		SoundEngine.initSound(eOpen, R.raw.open); 
		SoundEngine.initSound(eInfo, R.raw.info); 
		

	}
 
	
}
