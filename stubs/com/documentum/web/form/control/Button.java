// Stand-in for WDK's Button control: a button's label, size, images and styles.
package com.documentum.web.form.control;

import com.documentum.web.form.Control;

/**
 * Holds a button's label, size, image folder, alignment (center until set) and disabled class and
 * style as plain properties; isAccessible always returns false here.
 */
public class Button extends Control
{
	private String m_label;
	private boolean m_default;
	private String m_width;
	private String m_height;
	private String m_imagefolder;
	private String m_align = "center";
	private String m_disabledclass;
	private String m_disabledstyle;

	public String getLabel()
	{
		return m_label;
	}

	public void setLabel(String label)
	{
		m_label = label;
	}

	public boolean isDefault()
	{
		return m_default;
	}

	public void setDefault(boolean isDefault)
	{
		m_default = isDefault;
	}

	public String getWidth()
	{
		return m_width;
	}

	public void setWidth(String width)
	{
		m_width = width;
	}

	public String getHeight()
	{
		return m_height;
	}

	public void setHeight(String height)
	{
		m_height = height;
	}

	public String getImagefolder()
	{
		return m_imagefolder;
	}

	public void setImagefolder(String imagefolder)
	{
		m_imagefolder = imagefolder;
	}

	public String getAlign()
	{
		return m_align;
	}

	public void setAlign(String align)
	{
		m_align = align;
	}

	public String getDisabledclass()
	{
		return m_disabledclass;
	}

	public void setDisabledclass(String disabledclass)
	{
		m_disabledclass = disabledclass;
	}

	public String getDisabledstyle()
	{
		return m_disabledstyle;
	}

	public void setDisabledstyle(String disabledstyle)
	{
		m_disabledstyle = disabledstyle;
	}

	public boolean isAccessible()
	{
		return false;
	}
}
