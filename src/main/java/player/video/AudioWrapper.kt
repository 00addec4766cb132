package player.video

import app.base.LanguageChangeListener

/**
 * The audio language choice of a player: its log tag and who hears that a change failed.
 */
class AudioWrapper(name: String, var listener: LanguageChangeListener?) {
    val tag: String = "AudioWrapper_$name"
}
