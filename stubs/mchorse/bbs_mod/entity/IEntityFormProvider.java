// Stand-in for BBS's entity that shows a form, such as an actor.
package mchorse.bbs_mod.entity;

import mchorse.bbs_mod.forms.forms.Form;

public interface IEntityFormProvider {
    Form getForm();
}
