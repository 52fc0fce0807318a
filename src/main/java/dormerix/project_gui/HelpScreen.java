/*
 * Shows a paged help panel of sixteen pages that the player moves through by swiping or with the
 * left and right arrow buttons, while a row of dot images marks the current page. The constructor
 * loads the layout, fills its text blocks with translated strings and places the panel at the
 * remembered page. The arrow buttons only write a touch value into the panel. onUpdate reads that
 * value once per frame, picks the neighbouring page and slides the panel there with Lerp, then
 * swaps the dot textures and plays a sound. The static currItem keeps the last settled page across
 * instances of the screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIPanel;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class HelpScreen extends UIScreen {

	// BUTTONS
	protected static final int ID_BUTTON_LEFT 		= 3001;
	protected static final int ID_BUTTON_RIGHT 		= 3002;
	protected static final int ID_BUTTON_BACK 		= 4002;
	/**
	 * Dot image IDs are this base plus the page index, so page 3 uses ID 5003; pages whose ID is
	 * absent from the layout simply get no dot.
	 */
	private static final int ID_IMAGE_CURR_ITEM		= 5000;
	
	/**
	 * Static, so a newly built HelpScreen opens on the page last settled on; it only changes once
	 * a slide finishes in onUpdate.
	 */
	private static int currItem = 0;
	/**
	 * Page count; valid page indexes run from 0 to 15, and both the page change and the arrow
	 * visibility in onUpdate clamp against items - 1.
	 */
	private final int items = 16;
	/**
	 * Panel scroll distance per page, computed once in the constructor and multiplied by a page
	 * index to get that page's offset.
	 */
	private float itemOffset = 0;
	/**
	 * Panel X offset actually applied; during a slide onUpdate moves it toward the target page's
	 * offset.
	 */
	private float currOffset;
	private float destOffset;
	/**
	 * Page being slid to; while it equals currItem the screen is idle and accepts a new page
	 * change.
	 */
	private int destItem = 0;
	public static final int ID_STATIC_TITLE = 30;

    public HelpScreen() {
        super();

        // The layout has to load first, since every findByID below reads the widgets it creates.
        loadFromFile("/help_view.lrs");

        // Index 0 is the small dot used for the other pages and index 1 the big dot for the
        // current page.
        itemDotTexture = new CGTexture[2];
        itemDotTexture[0] = TextureManager.CreateFilteredTexture("/menu/dot_green_small.png");
        itemDotTexture[1] = TextureManager.CreateFilteredTexture("/menu/dot_green_big.png");

        panel = (UIPanel) findByID(1000);
        // The scroll range beyond one screen width is split evenly over items - 1 gaps, because
        // the first page sits at offset 0; for example a max offset of 12800 and a width of 800
        // give 12000 / 15 = 800 per page.
        itemOffset = (panel.GetMaxOffsetX() - panel.width) / (items - 1);
        // Only the current page's dot is enlarged here; the others keep their layout texture until
        // onUpdate swaps them.
        if (findByID(currItem+ID_IMAGE_CURR_ITEM) != null)
        ((UIImage)findByID(currItem+ID_IMAGE_CURR_ITEM)).setTexture(itemDotTexture[1]);
        
        SetPanelOffset();
        // Starting with destItem equal to currItem and currOffset at the page's offset keeps
        // onUpdate in its idle branch, holding the panel where SetPanelOffset just put it.
        destItem = currItem;
        currOffset = currItem * itemOffset;

        // Tutorial paragraphs get the largest size, the win, lose and draw labels the middle one,
        // and the two ace value labels the smallest. Each text block below is looked up and cast
        // with no null check, so the layout must contain every listed ID or the constructor throws
        // a NullPointerException.
        final float TUTORIAL_TEXT_SIZE = 40.0f;
        final float RESULT_TEXT_SIZE = 30.0f;
        final float ACE_TEXT_SIZE = 28.0f;
        
        ((UIStaticText) findByID(1115)).setFontSize(TUTORIAL_TEXT_SIZE);
        ((UIStaticText) findByID(1115)).setAutoSize(true);
        ((UIStaticText) findByID(1115)).setAlignment(3);
        ((UIStaticText) findByID(1115)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_1"));
        
        ((UIStaticText) findByID(1650)).setFontSize(TUTORIAL_TEXT_SIZE);
        ((UIStaticText) findByID(1650)).setAutoSize(true);
        ((UIStaticText) findByID(1650)).setAlignment(3);
        ((UIStaticText) findByID(1650)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_9"));

        ((UIStaticText) findByID(1651)).setFontSize(TUTORIAL_TEXT_SIZE);
        ((UIStaticText) findByID(1651)).setAutoSize(true);
        ((UIStaticText) findByID(1651)).setAlignment(3);
        ((UIStaticText) findByID(1651)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_10"));
        
        ((UIStaticText) findByID(1652)).setFontSize(TUTORIAL_TEXT_SIZE);
        ((UIStaticText) findByID(1652)).setAutoSize(true);
        ((UIStaticText) findByID(1652)).setAlignment(3);
        ((UIStaticText) findByID(1652)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_13"));
        
        ((UIStaticText) findByID(1230)).setFontSize(TUTORIAL_TEXT_SIZE);
        ((UIStaticText) findByID(1230)).setAutoSize(true);
        ((UIStaticText) findByID(1230)).setAlignment(3);
        ((UIStaticText) findByID(1230)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_2"));

        ((UIStaticText) findByID(1330)).setFontSize(TUTORIAL_TEXT_SIZE);
        ((UIStaticText) findByID(1330)).setAutoSize(true);
        ((UIStaticText) findByID(1330)).setAlignment(3);
        ((UIStaticText) findByID(1330)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_3"));
        
        ((UIStaticText) findByID(1311)).setFontSize(RESULT_TEXT_SIZE);
        ((UIStaticText) findByID(1311)).setAutoSize(true);
        ((UIStaticText) findByID(1311)).setAlignment(3);
        ((UIStaticText) findByID(1311)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_YOU_WON"));
        
        ((UIStaticText) findByID(1321)).setFontSize(RESULT_TEXT_SIZE);
        ((UIStaticText) findByID(1321)).setAutoSize(true);
        ((UIStaticText) findByID(1321)).setAlignment(3);
        ((UIStaticText) findByID(1321)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_YOU_LOSE"));
        
        ((UIStaticText) findByID(1430)).setFontSize(TUTORIAL_TEXT_SIZE);
        ((UIStaticText) findByID(1430)).setAutoSize(true);
        ((UIStaticText) findByID(1430)).setAlignment(3);
        ((UIStaticText) findByID(1430)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_4"));
        
        ((UIStaticText) findByID(1411)).setFontSize(RESULT_TEXT_SIZE);
        ((UIStaticText) findByID(1411)).setAutoSize(true);
        ((UIStaticText) findByID(1411)).setAlignment(3);
        ((UIStaticText) findByID(1411)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_DRAW"));
        
        ((UIStaticText) findByID(1421)).setFontSize(RESULT_TEXT_SIZE);
        ((UIStaticText) findByID(1421)).setAutoSize(true);
        ((UIStaticText) findByID(1421)).setAlignment(3);
        ((UIStaticText) findByID(1421)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_DRAW"));
        
        ((UIStaticText) findByID(1653)).setFontSize(TUTORIAL_TEXT_SIZE);
        ((UIStaticText) findByID(1653)).setAutoSize(true);
        ((UIStaticText) findByID(1653)).setAlignment(3);
        ((UIStaticText) findByID(1653)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_5"));
        
        ((UIStaticText) findByID(1654)).setFontSize(RESULT_TEXT_SIZE);
        ((UIStaticText) findByID(1654)).setAutoSize(true);
        ((UIStaticText) findByID(1654)).setAlignment(3);
        ((UIStaticText) findByID(1654)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_DRAW"));
        
        ((UIStaticText) findByID(1655)).setFontSize(RESULT_TEXT_SIZE);
        ((UIStaticText) findByID(1655)).setAutoSize(true);
        ((UIStaticText) findByID(1655)).setAlignment(3);
        ((UIStaticText) findByID(1655)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_DRAW"));
        
        ((UIStaticText) findByID(1530)).setFontSize(TUTORIAL_TEXT_SIZE);
        ((UIStaticText) findByID(1530)).setAutoSize(true);
        ((UIStaticText) findByID(1530)).setAlignment(3);
        ((UIStaticText) findByID(1530)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_8"));
        
        ((UIStaticText) findByID(1511)).setFontSize(RESULT_TEXT_SIZE);
        ((UIStaticText) findByID(1511)).setAutoSize(true);
        ((UIStaticText) findByID(1511)).setAlignment(3);
        ((UIStaticText) findByID(1511)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_YOU_WON"));
        
        ((UIStaticText) findByID(1521)).setFontSize(RESULT_TEXT_SIZE);
        ((UIStaticText) findByID(1521)).setAutoSize(true);
        ((UIStaticText) findByID(1521)).setAlignment(3);
        ((UIStaticText) findByID(1521)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_YOU_LOSE"));
        
        ((UIStaticText) findByID(1514)).setFontSize(ACE_TEXT_SIZE);
        ((UIStaticText) findByID(1514)).setAutoSize(true);
        ((UIStaticText) findByID(1514)).setAlignment(3);
        ((UIStaticText) findByID(1514)).setText(ApplicationData.defaultFont.encodeDynamicString("A=11"));
        
        ((UIStaticText) findByID(1524)).setFontSize(ACE_TEXT_SIZE);
        ((UIStaticText) findByID(1524)).setAutoSize(true);
        ((UIStaticText) findByID(1524)).setAlignment(3);
        ((UIStaticText) findByID(1524)).setText(ApplicationData.defaultFont.encodeDynamicString("A=1"));
        
        ((UIStaticText) findByID(1610)).setFontSize(TUTORIAL_TEXT_SIZE);
        ((UIStaticText) findByID(1610)).setAutoSize(true);
        ((UIStaticText) findByID(1610)).setAlignment(6);
        ((UIStaticText) findByID(1610)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_6"));
        
        ((UIStaticText) findByID(1710)).setFontSize(TUTORIAL_TEXT_SIZE);
        ((UIStaticText) findByID(1710)).setAutoSize(true);
        ((UIStaticText) findByID(1710)).setAlignment(6);
        ((UIStaticText) findByID(1710)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_11"));
        
        ((UIStaticText) findByID(1810)).setFontSize(TUTORIAL_TEXT_SIZE);
        ((UIStaticText) findByID(1810)).setAutoSize(true);
        ((UIStaticText) findByID(1810)).setAlignment(6);
        ((UIStaticText) findByID(1810)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_7"));
        
        ((UIStaticText) findByID(1910)).setFontSize(TUTORIAL_TEXT_SIZE);
        ((UIStaticText) findByID(1910)).setAutoSize(true);
        ((UIStaticText) findByID(1910)).setAlignment(6);
        ((UIStaticText) findByID(1910)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_12"));
        
        ((UIStaticText) findByID(1003)).setFontSize(TUTORIAL_TEXT_SIZE);
        ((UIStaticText) findByID(1003)).setAutoSize(true);
        ((UIStaticText) findByID(1003)).setAlignment(6);
        ((UIStaticText) findByID(1003)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_14"));
        
        ((UIStaticText) findByID(1020)).setFontSize(TUTORIAL_TEXT_SIZE);
        ((UIStaticText) findByID(1020)).setAutoSize(true);
        ((UIStaticText) findByID(1020)).setAlignment(6);
        ((UIStaticText) findByID(1020)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_14A"));
        
        ((UIStaticText) findByID(1012)).setFontSize(TUTORIAL_TEXT_SIZE);
        ((UIStaticText) findByID(1012)).setAutoSize(true);
        ((UIStaticText) findByID(1012)).setAlignment(6);
        ((UIStaticText) findByID(1012)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_15"));
        
        // The title uses font 1 at size 30, unlike the text blocks above, which keep their layout
        // font.
        UIStaticText staticText = (UIStaticText) findByID(ID_STATIC_TITLE);
        staticText.SetFontID(1);
        staticText.setFontSize(30.0f);
    	staticText.setAutoSize(true); 
    	staticText.setAlignment(3);
    	staticText.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SCREEN_TITLE_HOW_TO_PLAY"));
    }
    //****************************************************************************************************
    @Override
    public boolean onTouchUpAction(int nID) {

        // Returns true for the three handled IDs and false for any other, leaving those to the
        // caller.
        if (nID == ID_BUTTON_BACK) {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            onBack();
        }
        else if (nID == ID_BUTTON_LEFT) {
            // A touch value above 10 makes the next onUpdate step back one page; that update also
            // clears the value.
            panel.SetTouchX(20.0f);
        }
        else if (nID == ID_BUTTON_RIGHT) {
            // -20 is below the -10 threshold, so the next onUpdate moves forward one page.
            panel.SetTouchX(-20.0f);
        }
        else {
            return false;
        }
        return true;
    }
    //****************************************************************************************************
    @Override
    public void onBack() {
        // When the help screen was opened without a parent, a new main menu becomes the parent so
        // there is a screen to return to.
        if (getParent() == null) {
            setParent(new MainMenuScreen());
        }
        if (getParent() != null) {
            getParent().afterPause();
        }
        // Clearing the next screen while setting readyForClose hands control back to the parent
        // rather than to a new screen.
        UIScreen.SetNextScreen(null);
        getParent().StartAnimationIdle();
        readyForClose = true;
    }
    //****************************************************************************************************
    public static float Lerp(float from, float to, float alpha)
    {
        // Linear interpolation: alpha 0 gives from, 1 gives to, and values above 1 go past to.
        return from + (to - from) * alpha;
    }
    //****************************************************************************************************
    public void SetPanelOffset()
    {
        ((UIPanel) findByID(1000)).SetOffsetX(currItem*itemOffset);
    }
    //****************************************************************************************************
    private UIPanel panel;
    private boolean panelTouch;
    private float lastOffset;
    /**
     * Seconds since the current slide began, used directly as the Lerp alpha.
     */
    private float m_Accumulator = 0.0f;
    private CGTexture itemDotTexture[];
    private int soundItem;
    @Override
	public void onUpdate(int deltaTimeInMs) {

        super.onUpdate(deltaTimeInMs);
        
        // Milliseconds to seconds; for example a 16 ms frame gives 0.016.
        final float dt = deltaTimeInMs / 1000f;

        // Idle branch: no slide is in progress.
        if (destItem == currItem)
        {
            // A touch value beyond plus or minus 10 picks the neighbouring page, and the currItem
            // bounds checks keep it from going past the first or last page.
            if (panel.GetTouchX() < -10.0f && currItem < items-1)
            {
                destItem = Math.min(currItem + 1, items - 1);
            }
            else if (panel.GetTouchX() > 10.0f && currItem > 0)
            {
                destItem = Math.max(0, currItem - 1);
            }

            // Re-applying currOffset on each idle frame keeps the panel at the settled page
            // offset, whatever the panel did with the touch.
            panel.SetOffsetX(currOffset);
            // Reset so that the next slide starts its alpha from zero.
            m_Accumulator = 0.0f;
        }
        else
        {
            m_Accumulator += dt;

            // Lerp starts from the already moved currOffset and alpha grows each frame, so the
            // slide speeds up as it goes. At 16 ms frames going from 0 to 800, the first frame
            // reaches 12.8 and the second 12.8 + 787.2 × 0.032 ≈ 38.0. Once the accumulator
            // reaches 1 the offset lands on the target.
            currOffset = Lerp(currOffset, destItem * itemOffset, m_Accumulator);
            panel.SetOffsetX(currOffset);

            // Within 1.5 units the slide counts as finished; currOffset is not snapped, so the
            // idle branch keeps the panel at that last, slightly inexact value.
            if (Math.abs(currOffset - destItem * itemOffset) < 1.5f)
            {
                // The old page's dot is shrunk before currItem changes, and the new page's dot is
                // enlarged after.
                if (findByID(currItem+ID_IMAGE_CURR_ITEM) != null)
                    ((UIImage)findByID(currItem+ID_IMAGE_CURR_ITEM)).setTexture(itemDotTexture[0]);

                currItem = destItem;
                
                if (findByID(currItem+ID_IMAGE_CURR_ITEM) != null)
                    ((UIImage)findByID(currItem+ID_IMAGE_CURR_ITEM)).setTexture(itemDotTexture[1]);

                CGSoundSystem.Play(CGSoundSystemEnums.eMenu3, false);
            }
        }
        // Clearing the touch every frame means one swipe or button press changes the page at most
        // once, and touches that arrive mid-slide are dropped.
        panel.SetTouchX(0.0f);

        // The left arrow is hidden on the first page and the right arrow on the last, matching the
        // clamps above.
        if (currItem == 0)
        {
            findByID(ID_BUTTON_LEFT).setVisible(false);
        }
        else
        {
            findByID(ID_BUTTON_LEFT).setVisible(true);
        }

        if (currItem >= items-1)
        {
            findByID(ID_BUTTON_RIGHT).setVisible(false);
        }
        else
        {
            findByID(ID_BUTTON_RIGHT).setVisible(true);
        }
    }    
	
    @Override
    public void drawBackground()
    {
		// Clears the whole screen with the given colour instead of drawing a layout background.
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);    	
    }

}
