/*
 * Rewrites an audio link so the fixed old audio prefix becomes ConfigSetting.Host plus "/Audio/";
 * null or empty input returns an empty string.
 */
package ralvavex.com.talkenglishconversation;

public class Doi_Link_Google {
    private final String link_driver = ConfigSetting.Host+"/Audio/";
    private final String link_cu =  "http://www.talkenglish.com/Audio/";

    public Doi_Link_Google(){

    }
    public String chuyen_link(String link_in){
        String link_vip = "";
        if(link_in == null || link_in.isEmpty()){

        }else{
            link_vip = link_in.replace(link_cu,link_driver);
        }
        return link_vip;
    }
}
