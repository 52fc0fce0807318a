/*
 * Announces newly unlocked tables one at a time from a static queue of table ids. AddNewTable
 * appends an id, and ShowNews arms a 500 ms delay when the queue is not empty and nothing is armed
 * yet. UpdateNews counts that delay down with the elapsed time it is given, then removes the head
 * id and makes a NewTableScreen for it current over the existing screen. Closing that screen calls
 * ShowNews again, so queued tables appear in turn.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

import java.util.Vector;

public class NewTableScreen extends UIScreen{
    private static final int ID_IMAGE_TABLE				= 3;
    private static final int ID_STATIC_TITLE          = 10;
    private static final int ID_STATIC_INFO	      	= 20;
    private static final int ID_BUTTON_BACK	          = 50;

     /**
      * The id is zero-based: id 0 reads the TID_TABLE_NAME_1 name and the /menu/new_table_1.png
      * texture.
      */
     public NewTableScreen(int id){
         loadFromFile("/new_table_view.lrs");
         bDrawParent = true;
         ((UIStaticText) findByID(ID_STATIC_TITLE)).setFontSize(40);
         ((UIStaticText) findByID(ID_STATIC_TITLE)).setAlignment(3);
         ((UIStaticText) findByID(ID_STATIC_TITLE)).setAutoSize(true);
         ((UIStaticText) findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_NEW_TABLE"));


         ((UIStaticText) findByID(ID_STATIC_INFO)).setFontSize(40);
         ((UIStaticText) findByID(ID_STATIC_INFO)).setAlignment(3);
         ((UIStaticText) findByID(ID_STATIC_INFO)).setAutoSize(true);
         ((UIStaticText) findByID(ID_STATIC_INFO)).setText(ApplicationData.lp.replaceString(Options.languageID,
                 "TID_NEW_TABLE_DESC",
                 "%s",
                 ApplicationData.defaultFont.decodeDynamicString(ApplicationData.lp.getTranslatedString(Options.languageID,"TID_TABLE_NAME_"+Integer.toString(id+1)))));

         CGTexture table = TextureManager.CreateFilteredTexture("/menu/new_table_"+(id+1)+".png");
         ((UIImage)findByID(ID_IMAGE_TABLE)).setTexture(table);

         CGSoundSystem.Play(CGSoundSystemEnums.eOpen, false);

    }
    private static Vector<Integer> newsList = new Vector<Integer>();
    private static boolean showNews = false;
    /**
     * Milliseconds left before the head of newsList is shown; it is only counted down while
     * showNews is true.
     */
    private static int showDelay = 0;
    public static void UpdateNews(int deltaTimeInMs){
        if(showNews){
            showDelay-=deltaTimeInMs;
            // Resetting showNews here lets the next ShowNews call arm the delay again for the
            // following id.
            if(showDelay<=0){
                showNews = false;
                showDelay = 0;
                int id = newsList.get(0);
                newsList.remove(0);
                SetNextScreen(new NewTableScreen(id));
                GetNextScreen().StartAnimationIdle();
                GetNextScreen().setParent(GetCurrentScreen());
                SetCurrentScreen(GetNextScreen());
                SetNextScreen(null);
            }
        }
    }
    public static void AddNewTable(int id){
        newsList.add(id);
    }
    public static void ShowNews(){
        if(newsList.size()>0 && !showNews){
            showNews = true;
            showDelay = 500;
        }
    }

    public boolean onTouchUpAction(int nID){
        boolean bRet = false;
        switch(nID){
            case ID_BUTTON_BACK:
                CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
                onBack();
                bRet = true;
                break;
        }
        return bRet;
    }


    public void onBack() {
        // A HudScreen is set as parent when none exists, before parentScreen is animated.
        if(getParent() == null)
        {
            setParent(new HudScreen());
        }
        SetNextScreen(null);
        parentScreen.StartAnimationIdle();
        readyForClose = true;
        // Arms the next announcement, if any ids remain, as this one closes.
        ShowNews();
    }


}
