// Stand-in for BBS's UI element.
package mchorse.bbs_mod.ui.framework.elements;

public interface IUIElement {
}
