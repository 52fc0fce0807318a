/*
 * Shows the player's saved blackjack counters as pairs of translated labels and numeric values on
 * a scrollable panel whose layout comes from a resource file. The constructor loads the layout,
 * fills every label and value once from Statistics, and places the scrollbar thumb. Touch-down on
 * a scroll button sets m_ScrollDirection and touch-up clears it; each onUpdate moves the content
 * panel in that direction and recomputes the thumb. The back button returns to a new main menu
 * screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIPanel;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.Statistics;
import dormerix.system.Options;

public class StatisticsScreen extends UIScreen
{
	//---------------------------MEMBERS-------------------------------------
	private float 			m_ScrollbarThumbOffsetY;
	/**
	 * Thumb size and offset from the top of the track, both recomputed by AdjustScrollBar on every
	 * frame.
	 */
	private float			m_ScrollbarThumbHeight;
	/**
	 * -1 scrolls up, 1 scrolls down and 0 means idle; it is written only by the touch handlers and
	 * read by onUpdate.
	 */
	private int				m_ScrollDirection;

	private UIImage			m_ScrollbarBackground;
	private UIPanel			m_ContentPanel;
	private UIImage			m_ScrollThumb;
	//-------------------------------------------------------------------------

	//--------------------------STATIC---------------------------------------------
	public static final int ID_CONTENT_PANEL					= 1000;

	/**
	 * Each label ID 11xx pairs with the value ID 12xx that has the same last two digits. Every ID
	 * must exist in the layout as a UIStaticText, or the cast in UploadStaticLabel or
	 * UploadStaticValue fails.
	 */
	public static final int ID_STATIC_LABEL_PLAYER_WINS			= 1100;
	public static final int ID_STATIC_LABEL_DEALER_WINS			= 1101;
	public static final int ID_STATIC_LABEL_PUSHES_COUNT		= 1102;
	public static final int ID_STATIC_LABEL_SURRENDERS_COUNT	= 1103;
	public static final int ID_STATIC_LABEL_HANDS_PLAYED_COUNT	= 1104;
	public static final int ID_STATIC_LABEL_DOUBLES_COUNT		= 1105;
	public static final int ID_STATIC_LABEL_DOUBLES_WON_COUNT	= 1106;
	public static final int ID_STATIC_LABEL_SPLITS_COUNT		= 1107;
	public static final int ID_STATIC_LABEL_SPLITS_WON_COUNT	= 1108;
	public static final int ID_STATIC_LABEL_PLAYER_BUSTS		= 1109;
	public static final int ID_STATIC_LABEL_DEALER_BUSTS		= 1110;
	public static final int ID_STATIC_LABEL_PLAYER_BLACKJACKS	= 1111;
	public static final int ID_STATIC_LABEL_DEALER_BLACKJACKS	= 1112;

	public static final int ID_STATIC_VALUE_PLAYER_WINS			= 1200;
	public static final int ID_STATIC_VALUE_DEALER_WINS			= 1201;
	public static final int ID_STATIC_VALUE_PUSHES_COUNT		= 1202;
	public static final int ID_STATIC_VALUE_SURRENDERS_COUNT	= 1203;
	public static final int ID_STATIC_VALUE_HANDS_PLAYED_COUNT	= 1204;
	public static final int ID_STATIC_VALUE_DOUBLES_COUNT		= 1205;
	public static final int ID_STATIC_VALUE_DOUBLES_WON_COUNT	= 1206;
	public static final int ID_STATIC_VALUE_SPLITS_COUNT		= 1207;
	public static final int ID_STATIC_VALUE_SPLITS_WON_COUNT	= 1208;
	public static final int ID_STATIC_VALUE_PLAYER_BUSTS		= 1209;
	public static final int ID_STATIC_VALUE_DEALER_BUSTS		= 1210;
	public static final int ID_STATIC_VALUE_PLAYER_BLACKJACKS	= 1211;
	public static final int ID_STATIC_VALUE_DEALER_BLACKJACKS	= 1212;

	public static final int ID_STATIC_TITLE						= 4;
	public static final int ID_BUTTON_BACK						= 4002;

	public static final int ID_IMAGE_SCROLL						= 2221;
	public static final int ID_SCROLLBAR_BACKGROUND 			= 2220;
	public static final int ID_BUTTON_SCROLL_UP 				= 2200;
	public static final int ID_BUTTON_SCROLL_DOWN 				= 2210;
	public static final int ID_SCROLLBAR_THUMB 					= 2230;
	//------------------------------------------------------------------------------

	//----------------------------CONSTRUCTOR--------------------------------------------
	public StatisticsScreen()
	{
		m_ScrollDirection = 0;

		// The layout must be loaded first, because every findByID call below searches the controls
		// that this file creates.
		loadFromFile("/gameplay_statistics_view.lrs");

		m_ScrollbarBackground = (UIImage)findByID(ID_SCROLLBAR_BACKGROUND);
		m_ContentPanel = (UIPanel)findByID(ID_CONTENT_PANEL);

		// The thumb is looked up through ID_IMAGE_SCROLL, and this is the image that
		// AdjustScrollBar resizes and moves.
		m_ScrollThumb = (UIImage)findByID(ID_IMAGE_SCROLL);

		UploadStaticLabel(ID_STATIC_LABEL_PLAYER_WINS,			"TID_STATS_PLAYER_WINS");
		UploadStaticLabel(ID_STATIC_LABEL_DEALER_WINS,			"TID_STATS_DEALER_WINS");
		UploadStaticLabel(ID_STATIC_LABEL_PUSHES_COUNT,			"TID_STATS_PUSHES_COUNT");
		UploadStaticLabel(ID_STATIC_LABEL_SURRENDERS_COUNT,		"TID_STATS_SURRENDERS_COUNT");
		UploadStaticLabel(ID_STATIC_LABEL_HANDS_PLAYED_COUNT,	"TID_STATS_HANDS_PLAYED_COUNT");
		UploadStaticLabel(ID_STATIC_LABEL_DOUBLES_COUNT,		"TID_STATS_DOUBLES_COUNT");
		UploadStaticLabel(ID_STATIC_LABEL_DOUBLES_WON_COUNT,	"TID_STATS_DOUBLES_WON_COUNT");
		UploadStaticLabel(ID_STATIC_LABEL_SPLITS_COUNT,			"TID_STATS_SPLITS_COUNT");
		UploadStaticLabel(ID_STATIC_LABEL_SPLITS_WON_COUNT,		"TID_STATS_SPLITS_WON_COUNT");
		UploadStaticLabel(ID_STATIC_LABEL_PLAYER_BUSTS,			"TID_STATS_PLAYER_BUSTS");
		UploadStaticLabel(ID_STATIC_LABEL_DEALER_BUSTS,			"TID_STATS_DEALER_BUSTS");
		UploadStaticLabel(ID_STATIC_LABEL_PLAYER_BLACKJACKS,	"TID_STATS_PLAYER_BLACKJACKS");
		UploadStaticLabel(ID_STATIC_LABEL_DEALER_BLACKJACKS,	"TID_STATS_DEALER_BLACKJACKS");

		// Counters are read once, at construction, so the shown values do not change while the
		// screen stays open.
		int		counterPlayerWins 		= Statistics.GetStatCounter(Statistics.COUNTER_PLAYER_WINS);
		int		counterDealerWins 		= Statistics.GetStatCounter(Statistics.COUNTER_DEALER_WINS);
		int		counterPushes 			= Statistics.GetStatCounter(Statistics.COUNTER_PUSHES);
		int		counterSurrenders		= Statistics.GetStatCounter(Statistics.COUNTER_SURRENDERS);
		int		counterHandsPlayed		= Statistics.GetStatCounter(Statistics.COUNTER_HANDS_PLAYED);
		int		counterDoubles			= Statistics.GetStatCounter(Statistics.COUNTER_DOUBLES);
		int		counterDoublesWon		= Statistics.GetStatCounter(Statistics.COUNTER_DOUBLES_WON);
		int		counterSplits			= Statistics.GetStatCounter(Statistics.COUNTER_SPLITS);
		int		counterSplitsWon		= Statistics.GetStatCounter(Statistics.COUNTER_SPLITS_WON);
		int		counterPlayerBusts		= Statistics.GetStatCounter(Statistics.COUNTER_PLAYER_BUSTS);
		int		counterDealerBusts		= Statistics.GetStatCounter(Statistics.COUNTER_DEALER_BUSTS);
		int		counterPlayerBlackjacks	= Statistics.GetStatCounter(Statistics.COUNTER_PLAYER_BLACKJACKS);
		int		counterDealerBlackjacks	= Statistics.GetStatCounter(Statistics.COUNTER_DEALER_BLACKJACKS);

		// Float division followed by the int cast below truncates the percentage: 2 wins of 3
		// hands gives 0.666…, then 66.6…, then 66, shown as "2 (66%)". With 0 hands and 0 wins,
		// 0/0.0f is NaN, and casting NaN to int yields 0.
		float statPlayerWinsPct = counterPlayerWins/(float)counterHandsPlayed;
		float statDealerWinsPct = counterDealerWins/(float)counterHandsPlayed;

		UploadStaticValue(ID_STATIC_VALUE_PLAYER_WINS,			String.format("%d (%d%%)",   counterPlayerWins, (int)(statPlayerWinsPct*100)));
		UploadStaticValue(ID_STATIC_VALUE_DEALER_WINS,			String.format("%d (%d%%)",   counterDealerWins, (int)(statDealerWinsPct*100)));
		UploadStaticValue(ID_STATIC_VALUE_PUSHES_COUNT,			String.format("%d",   counterPushes));
		UploadStaticValue(ID_STATIC_VALUE_SURRENDERS_COUNT,		String.format("%d",   counterSurrenders));
		UploadStaticValue(ID_STATIC_VALUE_HANDS_PLAYED_COUNT,	String.format("%d",   counterHandsPlayed));
		UploadStaticValue(ID_STATIC_VALUE_DOUBLES_COUNT,		String.format("%d",   counterDoubles));
		UploadStaticValue(ID_STATIC_VALUE_DOUBLES_WON_COUNT,	String.format("%d",   counterDoublesWon));
		UploadStaticValue(ID_STATIC_VALUE_SPLITS_COUNT,			String.format("%d",   counterSplits));
		UploadStaticValue(ID_STATIC_VALUE_SPLITS_WON_COUNT,		String.format("%d",   counterSplitsWon));
		UploadStaticValue(ID_STATIC_VALUE_PLAYER_BUSTS,			String.format("%d",   counterPlayerBusts));
		UploadStaticValue(ID_STATIC_VALUE_DEALER_BUSTS,			String.format("%d",   counterDealerBusts));
		UploadStaticValue(ID_STATIC_VALUE_PLAYER_BLACKJACKS,	String.format("%d",   counterPlayerBlackjacks));
		UploadStaticValue(ID_STATIC_VALUE_DEALER_BLACKJACKS,	String.format("%d",   counterDealerBlackjacks));
		// The title reuses the label styling but is filled from its own translation key.
		UIStaticText control = (UIStaticText)findByID(ID_STATIC_TITLE);

		control.SetFontID(1);
		control.setFontSize(30);
		control.setAutoSize(true);
		control.setAlignment(3);
		control.setText(ApplicationData.lp.getTranslatedString(Options.languageID,"TID_SCREEN_TITLE_STATISTICS"));

		// Runs after the panel and thumb fields are assigned, so the thumb is placed before the
		// first frame is drawn.
		AdjustScrollBar();
	}
	//-------------------------------------------------------------------------------------

	//------------------------------METHODS---------------------------------------------
	private void AdjustScrollBar()
	{
		// Treats GetMaxOffsetY as the full content height. The thumb height is the track height
		// times the visible fraction, and fillRatio is the current offset over the scrollable
		// range. Example: track 400, panel 300, max 600 gives a thumb of 200; an offset of 150
		// gives a ratio of 150/300 = 0.5, so the thumb sits (400-200)*0.5 = 100 below the track
		// top.
		float totalHeight							= 	m_ScrollbarBackground.getHeight();
		float fillRatio							 	= 	m_ContentPanel.GetCurrentOffsetY() / (m_ContentPanel.GetMaxOffsetY() - m_ContentPanel.getHeight());
		float thumbHeight							= 	totalHeight * (m_ContentPanel.getHeight()/m_ContentPanel.GetMaxOffsetY());
		float thumbPosY_relativeIntoScrollTrack 	= 	(totalHeight - thumbHeight) * fillRatio;

		m_ScrollbarThumbHeight = thumbHeight;
		m_ScrollbarThumbOffsetY = thumbPosY_relativeIntoScrollTrack;

		// Keeps the thumb aligned to the track's left edge, offsets it from the track's top and
		// keeps its own width.
		m_ScrollThumb.Hack_SetPlacementInAnimationData(
					m_ScrollbarBackground.left,
					m_ScrollbarBackground.top + m_ScrollbarThumbOffsetY,
					m_ScrollThumb.width,
					m_ScrollbarThumbHeight
				);

	}

	//-----------------------------------------------------------------//
	private void UploadStaticValue(int controlID, String value)
	{
		// Values get a fixed gold colour and pass through the default font's dynamic-string
		// encoding instead of a translation lookup.
		final UIStaticText control = (UIStaticText)findByID(controlID);

		control.SetFontID(1);
		control.setFontSize(30);
		control.setAutoSize(true);
		control.setAlignment(3);
		control.SetColor(245, 186, 6, 255);
		control.setText(ApplicationData.defaultFont.encodeDynamicString(value));
	}

	//-----------------------------------------------------------------//
	private void UploadStaticLabel(int controlID, String stringID)
	{
		// The label text is the translation of stringID for the current Options.languageID.
		String text = ApplicationData.lp.getTranslatedString(Options.languageID,stringID);
		final UIStaticText control = (UIStaticText)findByID(controlID);
		control.SetFontID(1);
		control.setFontSize(30);
		control.setAutoSize(true);
		control.setAlignment(3);
		control.setText(text);
	}

	//------------------------------------------------------------------------
	// Gets called every Time a button is pressed
	//-----------------------------------------------------------------//
	@Override
	public boolean onTouchDownAction(int nID)
	{
		// A held scroll button keeps its direction until onTouchUpAction clears it. The back
		// button plays the menu sound before leaving. Every ID is still passed to the base class.
		switch(nID)
		{
			case ID_BUTTON_SCROLL_UP:
				m_ScrollDirection = -1;
				break;
			case ID_BUTTON_SCROLL_DOWN:
				m_ScrollDirection = 1;
				break;
		case ID_BUTTON_BACK :
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
			break;
		}
		return super.onTouchDownAction(nID);
	}

	//-------------------------------------------------------------------------
	//Gets called every time a button is Released
	//--------------------------------------------------------------//
	@Override
	public boolean onTouchUpAction(int nID)
	{
		// Releasing either scroll button stops scrolling; other IDs leave the direction unchanged.
		switch(nID)
		{
			case ID_BUTTON_SCROLL_UP:
			case ID_BUTTON_SCROLL_DOWN:
				m_ScrollDirection = 0;
				break;
		}
		return super.onTouchUpAction(nID);
	}

	//-----------------------------------------------------------------//
	@Override
	public void onBack()
	{

		// Resumes the parent if there is one, then detaches it. A new MainMenuScreen becomes the
		// next screen in its idle animation, and readyForClose lets the framework close this
		// screen.
		if (getParent() != null)
		{
			getParent().afterPause();
		}
		setParent(null);
		SetNextScreen(new MainMenuScreen());
		GetNextScreen().StartAnimationIdle();
		readyForClose = true;
	}

	//-----------------------------------------------------------------//
	@Override
	public void onUpdate(int deltaTimeMillis)
	{
		super.onUpdate(deltaTimeMillis);

		if (m_ScrollDirection != 0)
		{
			// Clamps the direction to the range -1..1, so the speed below never exceeds one step.
			int direction = m_ScrollDirection;
			direction = Math.min(direction, 1);
			direction = Math.max(direction, -1);

			// 135 units per second, scaled by frame time: a 16 ms frame moves the panel 135 *
			// 0.016 = 2.16 units.
			float speedScroll = 135 * direction;
			speedScroll *= deltaTimeMillis / 1000.0f;

			float newContentOffset = m_ContentPanel.GetCurrentOffsetY() + speedScroll;

			m_ContentPanel.SetOffsetY(newContentOffset);
		}

		// Runs every frame, even when not scrolling, so the thumb always follows the panel's
		// current offset.
		AdjustScrollBar();
	}

	//-----------------------------------------------------------------//
	//@see dormerix.core_gui.UIScreen#drawBackground()
	//-----------------------------------------------------------------//
	@Override
	public void drawBackground()
	{
		// Clears the whole screen with the fixed colour value before the controls draw.
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, -1L);
	}
}
