/*
 * Any banner item that can hand its data over as a Bundle.
 */
package melmevio.bongobd.com.funflix.home.banner.model;

import android.os.Bundle;

public interface SliderObject {
	Bundle getData();

}
