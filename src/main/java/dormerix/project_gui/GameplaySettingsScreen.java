/*
 * Builds the gameplay options screen from a layout resource, fills its labels with translated
 * text, and keeps its controls in step with GameSettings and Options. The constructor loads the
 * layout, styles the labels, looks up the slider and the three counting-system checkboxes, then
 * calls UpdateGameSettingsState to copy stored settings into the controls. Each tap goes through
 * onTouchDownAction, which first shows the tapped option's description and then writes the new
 * value straight into GameSettings or Options. The static UpdateSettingsScreen lets other code
 * refresh the most recently built instance after settings change elsewhere.
 */
package dormerix.project_gui;

import android.annotation.SuppressLint;
import android.media.AudioManager;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UISlider;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.BlackjackCardCounting;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.GameSettings;
import dormerix.system.Options;

public class GameplaySettingsScreen extends UIScreen {

	public static final int ID_BUTTON_BACK = 4002;

	public static final int ID_STATIC_TITLE = 5500;
	public static final int ID_STATIC_OPTION_DESCRIPTION = 5000;
	
	public static final int ID_BUTTON_ABOUT = 4030;
	public static final int ID_BUTTON_RESET = 4040;
	public static final int ID_CHECK_SOUND = 4010;
	public static final int ID_CHECK_MUSIC = 4020;
	
	public static final int ID_SLIDER_NUMBER_OF_DECKS = 10100;
	public static final int ID_STATIC_NUMBER_OF_DECKS = 10101;
	/**
	 * For the counting systems and the boolean rules, each label ID is its checkbox ID plus 50,
	 * and UpdateOptionDescription, SelectCountingSystem and onTouchDownAction treat both IDs of a
	 * pair as the same option.
	 */
	public static final int ID_CHECKBOX_COUNTING_SYSTEM_DEFAULT = 10200;
	public static final int ID_CHECKBOX_COUNTING_SYSTEM_HILO = 10201;
	public static final int ID_CHECKBOX_COUNTING_SYSTEM_KO = 10202;
	public static final int ID_STATIC_COUNTING_SYSTEM_DEFAULT = 10250;
	public static final int ID_STATIC_COUNTING_SYSTEM_HILO = 10251;
	public static final int ID_STATIC_COUNTING_SYSTEM_KO = 10252;
	public static final int ID_STATIC_LABEL_CARDS_COUNT = 10260;
	
	public static final int ID_CHECKBOX_SHOW_CARDS_TOTAL = 10300;
	public static final int ID_CHECKBOX_ENABLE_INSURANCE = 10301;
	public static final int ID_CHECKBOX_ENABLE_SURRENDER = 10302;
	public static final int ID_CHECKBOX_ENABLE_DEALER_SOFT17 = 10303;
	public static final int ID_CHECKBOX_ENABLE_DOUBLE_BET_STAYS = 10304;
	public static final int ID_STATIC_SHOW_CARDS_TOTAL = 10350;
	public static final int ID_STATIC_ENABLE_INSURANCE = 10351;
	public static final int ID_STATIC_ENABLE_SURRENDER = 10352;
	public static final int ID_STATIC_ENABLE_DEALER_SOFT17 = 10353;
	public static final int ID_STATIC_ENABLE_DOUBLE_BET_STAYS = 10354;
	
	/**
	 * Set by every constructor call and not cleared anywhere in this class, so
	 * UpdateSettingsScreen acts on the last screen built, whether or not it is still shown.
	 */
	private static GameplaySettingsScreen ms_Current = null;
	public static void UpdateSettingsScreen() {
		if(ms_Current != null) {
			ms_Current.UpdateGameSettingsState();
		}
	}
	
	private UIStaticText staticOptionDescription;
	private UISlider decksCountSlider;
	/**
	 * Holds the Default, HiLo and KO checkboxes in that order; SelectCountingSystem relies on
	 * indexes 0, 1 and 2 matching those options.
	 */
	private UICheckButton[] countingSystems;
	
	public GameplaySettingsScreen() {
		super();
		ms_Current = this;
		// The layout must be loaded before any findByID call below, since every control is looked
		// up from it.
		loadFromFile("/gameplay_settings_view.lrs");
		
		staticOptionDescription = (UIStaticText)findByID(ID_STATIC_OPTION_DESCRIPTION);
		staticOptionDescription.SetFontID(1);
		staticOptionDescription.setFontSize(30.0f);
		staticOptionDescription.setAutoSize(true);
		staticOptionDescription.setAlignment(3);
		
		UploadStaticLabel(ID_STATIC_NUMBER_OF_DECKS, "TID_GAMEPLAY_SETTINGS_NUMBER_OF_DECKS", false);

		UploadStaticLabel(ID_STATIC_COUNTING_SYSTEM_DEFAULT, "TID_GAMEPLAY_SETTINGS_COUNTING_SYSTEM_DEFAULT", true);
		UploadStaticLabel(ID_STATIC_COUNTING_SYSTEM_HILO, "TID_GAMEPLAY_SETTINGS_COUNTING_SYSTEM_HILO", true);
		UploadStaticLabel(ID_STATIC_COUNTING_SYSTEM_KO, "TID_GAMEPLAY_SETTINGS_COUNTING_SYSTEM_KO", true);
		
		UploadStaticLabel(ID_STATIC_SHOW_CARDS_TOTAL, "TID_GAMEPLAY_SETTINGS_SHOW_CARDS_TOTAL", true);
		UploadStaticLabel(ID_STATIC_ENABLE_INSURANCE, "TID_GAMEPLAY_SETTINGS_ENABLE_INSURANCE", true);
		UploadStaticLabel(ID_STATIC_ENABLE_SURRENDER, "TID_GAMEPLAY_SETTINGS_ENABLE_SURRENDER", true);
		UploadStaticLabel(ID_STATIC_ENABLE_DEALER_SOFT17, "TID_GAMEPLAY_SETTINGS_ENABLE_DEALER_SOFT17", true);
		UploadStaticLabel(ID_STATIC_ENABLE_DOUBLE_BET_STAYS, "TID_GAMEPLAY_SETTINGS_ENABLE_DOUBLE_BET_STAYS", true);
	
		UploadStaticLabel(ID_STATIC_LABEL_CARDS_COUNT, "TID_CARDS_VALUE",false);
		
		
		decksCountSlider = (UISlider)findByID(ID_SLIDER_NUMBER_OF_DECKS);
		decksCountSlider.SetThumbSize(decksCountSlider.getWidth() / 8.0f, decksCountSlider.getHeight()*1.25f);

		// Must be filled before UpdateGameSettingsState runs, because it calls
		// SelectCountingSystem, which loops over this array; the slider field above is needed for
		// the same reason.
		countingSystems = new UICheckButton[] {
				(UICheckButton)findByID(ID_CHECKBOX_COUNTING_SYSTEM_DEFAULT),
				(UICheckButton)findByID(ID_CHECKBOX_COUNTING_SYSTEM_HILO),
				(UICheckButton)findByID(ID_CHECKBOX_COUNTING_SYSTEM_KO),
		};		
		
		UpdateGameSettingsState();
		
		UIStaticText statictext = (UIStaticText)findByID(ID_STATIC_TITLE);
		statictext.SetFontID(1);
		statictext.setFontSize(30.0f);
		statictext.setAutoSize(true);
		statictext.setAlignment(3);
		statictext.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SCREEN_TITLE_OPTIONS"));

		// The sound and music checkboxes are inverted: checked means off. A channel counts as on
		// only when its flag is set and its volume is above zero, so a volume of 0 shows as
		// checked.
		if (Options.MusicOnOff && (Options.MusicVolume > 0.0f))
			((UICheckButton) findByID(ID_CHECK_MUSIC)).setCheck(false);
		else
			((UICheckButton) findByID(ID_CHECK_MUSIC)).setCheck(true);

		if (Options.SoundOnOff && (Options.SoundVolume > 0.0f))
			((UICheckButton) findByID(ID_CHECK_SOUND)).setCheck(false);
		else
			((UICheckButton) findByID(ID_CHECK_SOUND)).setCheck(true);

	}
	
	private void UpdateOptionDescription(int controlID)
	{
		// IDs without a description, such as the back, about, reset, sound or music buttons, clear
		// this flag so the previous description text stays on screen.
		boolean canUpdateText = true;
		String tid = null;
		
		switch(controlID)
		{
		case ID_SLIDER_NUMBER_OF_DECKS:
			tid = "TID_GAMEPLAY_SETTINGS_DESCRIPTION_NUMBER_OF_DECKS";
			break;
		case ID_CHECKBOX_COUNTING_SYSTEM_DEFAULT:
		case ID_STATIC_COUNTING_SYSTEM_DEFAULT:
			tid = "TID_GAMEPLAY_SETTINGS_DESCRIPTION_COUNTING_SYSTEM_DEFAULT";
			break;
		case ID_CHECKBOX_COUNTING_SYSTEM_HILO:
		case ID_STATIC_COUNTING_SYSTEM_HILO:
			tid = "TID_GAMEPLAY_SETTINGS_DESCRIPTION_COUNTING_SYSTEM_HILO";
			break;
		case ID_CHECKBOX_COUNTING_SYSTEM_KO:
		case ID_STATIC_COUNTING_SYSTEM_KO:
			tid = "TID_GAMEPLAY_SETTINGS_DESCRIPTION_COUNTING_SYSTEM_KO";
			break;
		case ID_CHECKBOX_SHOW_CARDS_TOTAL:
		case ID_STATIC_SHOW_CARDS_TOTAL:
			tid = "TID_GAMEPLAY_SETTINGS_DESCRIPTION_SHOW_CARDS_TOTAL";
			break;
		case ID_CHECKBOX_ENABLE_INSURANCE:
		case ID_STATIC_ENABLE_INSURANCE:
			tid = "TID_GAMEPLAY_SETTINGS_DESCRIPTION_ENABLE_INSURANCE";
			break;
		case ID_CHECKBOX_ENABLE_SURRENDER:
		case ID_STATIC_ENABLE_SURRENDER:
			tid = "TID_GAMEPLAY_SETTINGS_DESCRIPTION_ENABLE_SURRENDER";
			break;
		case ID_CHECKBOX_ENABLE_DEALER_SOFT17:
		case ID_STATIC_ENABLE_DEALER_SOFT17:
			tid = "TID_GAMEPLAY_SETTINGS_DESCRIPTION_ENABLE_DEALER_SOFT17";
			break;
		case ID_CHECKBOX_ENABLE_DOUBLE_BET_STAYS:
		case ID_STATIC_ENABLE_DOUBLE_BET_STAYS:
			tid = "TID_GAMEPLAY_SETTINGS_DESCRIPTION_ENABLE_DOUBLE_BET_STAYS";
			break;
		default:
			canUpdateText = false;
		}
		
		if(canUpdateText)
		{
			staticOptionDescription.setText(ApplicationData.lp.getTranslatedString(Options.languageID, tid));
		}
	}

	/**
	 * Called from the constructor and from UpdateSettingsScreen to copy stored settings into the
	 * controls without changing them.
	 */
	private void UpdateGameSettingsState() 
	{
		// Update counting system
		if(GameSettings.GetCardCounting() == BlackjackCardCounting.Default) {
			SelectCountingSystem(ID_CHECKBOX_COUNTING_SYSTEM_DEFAULT);
		} else if(GameSettings.GetCardCounting() == BlackjackCardCounting.HiLo) {
			SelectCountingSystem(ID_CHECKBOX_COUNTING_SYSTEM_HILO);
		} else if(GameSettings.GetCardCounting() == BlackjackCardCounting.KO) {
			SelectCountingSystem(ID_CHECKBOX_COUNTING_SYSTEM_KO);
		}
		
		// Update decks number
		UpdateDecksCountSlider(GameSettings.GetDecksCount(), true);
		
		// Update booleans
		UpdateCheckboxState(ID_CHECKBOX_SHOW_CARDS_TOTAL, GameSettings.GetShowCardsTotal());
		UpdateCheckboxState(ID_CHECKBOX_ENABLE_INSURANCE, GameSettings.GetEnabledInsurance());
		UpdateCheckboxState(ID_CHECKBOX_ENABLE_SURRENDER, GameSettings.GetEnabledSurrender());
		UpdateCheckboxState(ID_CHECKBOX_ENABLE_DEALER_SOFT17, GameSettings.GetEnabledDealersSoft17());
		UpdateCheckboxState(ID_CHECKBOX_ENABLE_DOUBLE_BET_STAYS, GameSettings.GetEnabledDoubledBetStay());

		// Unlike the constructor and afterPause, only the on/off flags are read here, so a zero
		// volume with the flag set shows as on, that is unchecked.
		if (Options.MusicOnOff)
			((UICheckButton) findByID(ID_CHECK_MUSIC)).setCheck(false);
		else
			((UICheckButton) findByID(ID_CHECK_MUSIC)).setCheck(true);

		if (Options.SoundOnOff)
			((UICheckButton) findByID(ID_CHECK_SOUND)).setCheck(false);
		else
			((UICheckButton) findByID(ID_CHECK_SOUND)).setCheck(true);
	}	


	/**
	 * Looks up the translated text for textId and styles the label like the others, font 1 at size
	 * 30. Interactive labels are the ones beside a checkbox; a tap on one reaches
	 * onTouchDownAction with the label ID, which the switch there handles together with its
	 * checkbox.
	 */
	private void UploadStaticLabel(int controlId, String textId, boolean interactive)
	{
		String text = ApplicationData.lp.getTranslatedString(Options.languageID, textId);
		
		UIStaticText staticText = (UIStaticText)findByID(controlId);
		staticText.SetFontID(1);
		staticText.setFontSize(30.0f);
		staticText.setAutoSize(true);
		staticText.setAlignment(6);
		staticText.setText(text);
		staticText.SetInteractive(interactive);
		if(interactive) {
			staticText.SetWantsTouchDownActionSwarm(false);
		}
	}
	
	/**
	 * Accepts either a checkbox ID or its label ID. All three boxes are cleared first so at most
	 * one ends up checked; an ID outside the six listed leaves all unchecked. The choice is stored
	 * in GameSettings at once.
	 */
	private void SelectCountingSystem(int controlId)
	{
		for(int i=0;i<countingSystems.length;++i) {
			countingSystems[i].setCheck(false);
		}
		
		// Insurance can be toggled only with the Default system; for HiLo or KO the checkbox is
		// made inactive, but its checked value and the stored insurance setting are not changed
		// here.
		boolean enabledInsurance = false;
		
		switch(controlId) {
		case ID_CHECKBOX_COUNTING_SYSTEM_DEFAULT:
		case ID_STATIC_COUNTING_SYSTEM_DEFAULT:
			GameSettings.SetCardCounting(BlackjackCardCounting.Default);
			enabledInsurance = true;
			countingSystems[0].setCheck(true);
			break;
		case ID_CHECKBOX_COUNTING_SYSTEM_HILO:
		case ID_STATIC_COUNTING_SYSTEM_HILO:
			GameSettings.SetCardCounting(BlackjackCardCounting.HiLo);
			countingSystems[1].setCheck(true);
			break;
		case ID_CHECKBOX_COUNTING_SYSTEM_KO:
		case ID_STATIC_COUNTING_SYSTEM_KO:
			GameSettings.SetCardCounting(BlackjackCardCounting.KO);
			countingSystems[2].setCheck(true);
			break;
		}
		
		findByID(ID_CHECKBOX_ENABLE_INSURANCE).setActive(enabledInsurance);
	}
	
	@Override
	public void drawBackground() {
		// Fills the whole screen rectangle given by ApplicationData's screen size.
		Graphic2D.ClearScreen(0,0,ApplicationData.screenWidth, ApplicationData.screenHeight, -1L);
	}

	@Override
	public void onBack()
	{
		// Lets the parent screen, if any, resync before this one closes; settings are then saved
		// and control passes to a new main menu.
		if(getParent()!=null) {
			getParent().afterPause();
		}
		ApplicationData.SaveAll();
		setParent(null);

		SetNextScreen(new MainMenuScreen());
		GetNextScreen().StartAnimationIdle();
		readyForClose = true;

	}

	@SuppressLint("NewApi") 
	@Override
	public boolean onTouchDownAction(int nID) 
	{
		// Runs for every ID first, so tapping any option, even one whose value does not change,
		// shows its description.
		UpdateOptionDescription(nID);
		
		switch (nID) {
		case ID_BUTTON_BACK:
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

			onBack();
			break;
		case ID_CHECK_SOUND:
			// Checked means sound off, the same inversion as in the constructor. Turning sound on
			// also resets its volume to 0.5 and requests audio focus, and the click is played only
			// after the flag is set.
			if (((UICheckButton) findByID(ID_CHECK_SOUND)).getCheck()) {

				Options.SoundOnOff = false;

			} else {

				Options.SoundVolume = 0.5f;
				Options.SoundOnOff = true;
				ApplicationData.audioManager.requestAudioFocus(null,
						AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN);
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			}
			return true;
		case ID_CHECK_MUSIC:
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			if (((UICheckButton) findByID(ID_CHECK_MUSIC)).getCheck()) {
				Options.MusicOnOff = false;
				CGSoundSystem.StopMusic();
			} else {
				Options.MusicOnOff = true;
				if (Options.MusicVolume == 0.0f)
					CGSoundSystem.musicID = -1;
				Options.MusicVolume = 0.5f;
				ApplicationData.audioManager.requestAudioFocus(null,
						AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN);
				ApplicationData.PlayMusicMenu();
			}
			return true;
		case ID_BUTTON_ABOUT:
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

			// About and Reset are pushed with this screen as parent and made current at once. Like
			// the audio toggles, these cases return true without reaching super.onTouchDownAction,
			// unlike the option cases that break to it.
			SetNextScreen(new AboutScreen());
			GetNextScreen().StartAnimationIdle();
			GetNextScreen().setParent(GetCurrentScreen());
			SetCurrentScreen(GetNextScreen());
			SetNextScreen(null);
			return true;
		case ID_BUTTON_RESET:
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

			SetNextScreen(new ResetAppScreen());
			GetNextScreen().StartAnimationIdle();
			GetNextScreen().setParent(GetCurrentScreen());
			SetCurrentScreen(GetNextScreen());
			SetNextScreen(null);
			return true;

		case ID_CHECKBOX_COUNTING_SYSTEM_DEFAULT:
		case ID_CHECKBOX_COUNTING_SYSTEM_HILO:
		case ID_CHECKBOX_COUNTING_SYSTEM_KO:
		case ID_STATIC_COUNTING_SYSTEM_DEFAULT:
		case ID_STATIC_COUNTING_SYSTEM_HILO:
		case ID_STATIC_COUNTING_SYSTEM_KO:
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			SelectCountingSystem(nID);
			break;
		case ID_SLIDER_NUMBER_OF_DECKS:
		{
			int oldDecksCount = GameSettings.GetDecksCount();
			// Example: a slider value of 0.44 gives 1 + 3.52 = 4.52, which truncates to 4 decks.
			// Work is done only when the count changes; the slider is then snapped to the position
			// for that count and the count is saved.
			float sliderProgress = decksCountSlider.getValue();
			int newDecksCount = ConvertParseNumberOfDecks(sliderProgress);
			
			if(oldDecksCount != newDecksCount) {
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
				UpdateDecksCountSlider(newDecksCount, true);
				GameSettings.SetDecksCount(newDecksCount);
			}
			break;
		}
		
		case ID_CHECKBOX_SHOW_CARDS_TOTAL:
		case ID_STATIC_SHOW_CARDS_TOTAL:
			// The label ID toggles the checkbox in code, while the checkbox ID is not toggled
			// here. Either way the setting is then read from the checkbox, so the stored value
			// matches what is shown.
			if(nID == ID_STATIC_SHOW_CARDS_TOTAL) {
				UICheckButton control = (UICheckButton)findByID(ID_CHECKBOX_SHOW_CARDS_TOTAL);
				control.toggle();
			}
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			GameSettings.SetShowCardsTotal(((UICheckButton)findByID(ID_CHECKBOX_SHOW_CARDS_TOTAL)).getCheck());
			break;
		case ID_CHECKBOX_ENABLE_INSURANCE:
		case ID_STATIC_ENABLE_INSURANCE:
			// The label toggles insurance only while the checkbox is active, which
			// SelectCountingSystem allows only under the Default counting system.
			if(nID == ID_STATIC_ENABLE_INSURANCE && findByID(ID_CHECKBOX_ENABLE_INSURANCE).getActive()) {
				UICheckButton control = (UICheckButton)findByID(ID_CHECKBOX_ENABLE_INSURANCE);
				control.toggle();
			}
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			GameSettings.SetEnabledInsurance(((UICheckButton)findByID(ID_CHECKBOX_ENABLE_INSURANCE)).getCheck());
			break;
		case ID_CHECKBOX_ENABLE_SURRENDER:
		case ID_STATIC_ENABLE_SURRENDER:
			if(nID == ID_STATIC_ENABLE_SURRENDER) {
				UICheckButton control = (UICheckButton)findByID(ID_CHECKBOX_ENABLE_SURRENDER);
				control.toggle();
			}
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			GameSettings.SetEnabledSurrender(((UICheckButton)findByID(ID_CHECKBOX_ENABLE_SURRENDER)).getCheck());
			break;
		case ID_CHECKBOX_ENABLE_DEALER_SOFT17:
		case ID_STATIC_ENABLE_DEALER_SOFT17:
			if(nID == ID_STATIC_ENABLE_DEALER_SOFT17) {
				UICheckButton control = (UICheckButton)findByID(ID_CHECKBOX_ENABLE_DEALER_SOFT17);
				control.toggle();
			}
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			GameSettings.SetEnabledDealersSoft17(((UICheckButton)findByID(ID_CHECKBOX_ENABLE_DEALER_SOFT17)).getCheck());
			break;
		case ID_CHECKBOX_ENABLE_DOUBLE_BET_STAYS:
		case ID_STATIC_ENABLE_DOUBLE_BET_STAYS:
			if(nID == ID_STATIC_ENABLE_DOUBLE_BET_STAYS) {
				UICheckButton control = (UICheckButton)findByID(ID_CHECKBOX_ENABLE_DOUBLE_BET_STAYS);
				control.toggle();
			}
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			GameSettings.SetEnabledDoubledBetStay(((UICheckButton)findByID(ID_CHECKBOX_ENABLE_DOUBLE_BET_STAYS)).getCheck());
			break;
		}
		
		return super.onTouchDownAction(nID);
	}

	/**
	 * Maps slider progress to a deck count from 1 to 8 by scaling to the range 1 to 9, clamping
	 * and truncating. Examples: 0 gives 1, 0.5 gives 5.0 so 5, and 1.0 gives 9, which is clamped
	 * to 8.
	 */
	private int ConvertParseNumberOfDecks(float progress) {
		float f = 1.0f + (8.0f*progress);
		f = Math.max(1, Math.min(8, f));
		return (int) f;
	}

	/**
	 * Inverse of ConvertParseNumberOfDecks that lands inside each count's band rather than on its
	 * edge, so reading the slider back yields the same count. For 1 deck: 0.5 / 8 = 0.0625, read
	 * back as 1.5, so 1. For 4: 0.5 + 3 × 0.98375 = 3.45, / 8 = 0.431, read back as 4.45, so 4.
	 * For 8: 7.386 / 8 = 0.923, read back as 8.39, so 8. Counts outside 1 to 8 are clamped first.
	 */
	private float ConvertNumberOfDecksToSliderProgres(int nDecks) {
		nDecks = Math.max(1, Math.min(8, nDecks));
		float decks = 0.5f + (nDecks - 1) * (7.87f / 8.0f);
		return (decks / 8.0f);
	}
	
	private void UpdateCheckboxState(int checkBoxId, boolean state) {
		UICheckButton control = (UICheckButton)findByID(checkBoxId);
		control.setCheck(state);
	}
	
	private void UpdateDecksCountSlider(int nNumberOfDecks, boolean bUpdateSliderControl)
	{
		UIStaticText staticText = (UIStaticText)findByID(ID_STATIC_NUMBER_OF_DECKS);
		// Substitutes the count for "%d" in the translated template, so the label always shows the
		// same value the slider is being set to.
		staticText.setText(ApplicationData.lp.replaceString(Options.languageID, "TID_GAMEPLAY_SETTINGS_NUMBER_OF_DECKS", "%d", String.valueOf(nNumberOfDecks)));
		
		// Every caller in this class passes true, so the slider is always moved along with the
		// label.
		if(bUpdateSliderControl)
		{
			decksCountSlider.setValue(ConvertNumberOfDecksToSliderProgres(nNumberOfDecks));
		}
	}

	@Override
	public void afterPause() {
		// Resyncs the audio checkboxes with the same rule as the constructor, counting a zero
		// volume as off. onBack in this class calls this method on its own parent screen.
		if (Options.MusicOnOff && (Options.MusicVolume > 0.0f))
			((UICheckButton) findByID(ID_CHECK_MUSIC)).setCheck(false);
		else
			((UICheckButton) findByID(ID_CHECK_MUSIC)).setCheck(true);

		if (Options.SoundOnOff && (Options.SoundVolume > 0.0f))
			((UICheckButton) findByID(ID_CHECK_SOUND)).setCheck(false);
		else
			((UICheckButton) findByID(ID_CHECK_SOUND)).setCheck(true);
	}
}
