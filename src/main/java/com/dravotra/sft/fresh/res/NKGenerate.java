/*
 * Generates one Java source file of view-holder classes from Android layout XML files. main lists
 * res/layout for names starting with one of four prefixes and parses each file with dom4j. Every
 * element whose id starts with "@+id/" becomes an NKModel entry; container tags are searched
 * recursively and include tags pull in their target file. One nested class is emitted per layout,
 * with a public field per entry and a constructor that fills the fields through findViewById. The
 * text is wrapped in a public interface and written below src/, replacing any earlier file.
 */
package com.dravotra.sft.fresh.res;

import android.annotation.SuppressLint;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Holds no instance state: every member is static, and all configuration is in the constants
 * below, so a run is just a call to main.
 */
public class NKGenerate {
    
    private static final String TAG = NKGenerate.class.getSimpleName();
    /**
     * Gates only the two log calls in xml2Class; the rest of the logging runs unconditionally.
     */
    private static final boolean DEBUG = true;
    private static final boolean DEBUG_OUTPUT_MODEL = false; 
    private static final String RES_LAYOUT = "res/layout";
    /**
     * Matched with startsWith, so "fresh_item_order.xml" is selected by "fresh_item" and
     * "main.xml" by none of them.
     */
    private static final String[] FILTERS = {"fresh_activity","fresh_item","fresh_titlebar","fresh_navibar"};
    private static final String XML_FILTER_ACTIVITY = "fresh_activity";
    private static final String XML_FILTER_ITEM = "fresh_item";
    private static final String XML_FILTER_TITLEBAR = "fresh_titlebar";
    private static final String XML_FILTER_NAVIBAR = "fresh_navibar";
    private static final String PACKAGE_NAME = "com.dravotra.sft.fresh";
    private static final String AUTHOR = "ExampleDev";
    /**
     * Used as the name of the generated interface, so every layout class becomes a member of
     * interface SS and is implicitly static there.
     */
    private static final String CLASS_NAME_PREFIX = "SS";
    /**
     * Must stay equal to CLASS_NAME_PREFIX plus ".java", because Java requires a public top-level
     * type to live in a file of that name.
     */
    private static final String FILE_NAME = "SS.java";
    private static final String IMPORT_RES_NAME = "com.dravotra.sft.fresh.R";
    private static final String PACKAGE_NAME_UI = "com.dravotra.sft.fresh";
    
    /*
     *  图层控件类型
     */
    private static final String[] LAYOUTS ;
    
    static {
        // A child tag equal to one of these names is recursed into by xml2Models, which records
        // its own id and those of its descendants. Any other tag, including a custom view not
        // listed here, is treated as a leaf whose children are never visited.
        LAYOUTS = new String[] {
                "LinearLayout",
                "RelativeLayout",
                "GridLayout",
                "FrameLayout",
                "Fragment",
                "TableLayout",
                "TableRow",
                "Space",
                "ScrollView",
                "TabHost",
                "android.support.v4.view.ViewPager",
                "com.handmark.pulltorefresh.library.PullToRefreshScrollView",
                "com.dravotra.sft.fresh.view.SquareLayout",
                "HorizontalScrollView",
                "RadioGroup"
        };      
    }

    /*
     *  布局文件ID的前缀
     */
    private static final String ATTRIBUTE_ID_VALUE_PREFIX = "@+id/";
    
    /**
     * The appends must stay in this order: the header, package and imports come first, then the
     * interface opening, the classes inside it, and last the closing brace.
     */
    public static void main(String[] args) {
        
        StringBuffer content = new StringBuffer();
        
        content.append(NKGenerate.getHeaderJavadoc());
        content.append(NKGenerate.getPackageAndImport());
        content.append(NKGenerate.getPublicInterface());
        
        // The path is relative to the working directory, so the layout files are read from the
        // same root as the output is written to.
        List<String> fileNames = getLayoutFileNames(RES_LAYOUT);
        
        // 写入代码
        content.append(xml2Class(fileNames));
        // 写入^}
        content.append("}\r\n ");
        // 写入文件
        NKGenerate.writeFile(content, PACKAGE_NAME, FILE_NAME);
    }
    
    /**
     * 为类生成头的注释
     */
    private static String getHeaderJavadoc() {
        StringBuffer comment = new StringBuffer();
        comment.append("/**\r\n");
        comment.append(" * @author " + AUTHOR + "\r\n");
        // Date.toString() stamps the time of generation, so each run's output differs even when
        // the layouts have not changed.
        comment.append(" * @date " + new Date() + "\r\n");
        comment.append(" */\r\n\r\n");
        return comment.toString();
    }
    
    /**
     * 为类生成package声明
     */
    private static String getPackageAndImport() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("package " + PACKAGE_NAME + ";\r\n\r\n");
        buffer.append("import " + IMPORT_RES_NAME + ".*;\r\n");
        buffer.append("import android.os.*;\r\n");
        buffer.append("import android.view.*;\r\n");
        buffer.append("import android.widget.*;\r\n");
        buffer.append("import android.webkit.*;\r\n");
        buffer.append("import android.content.Context;\r\n");
        buffer.append("import android.app.*;\r\n");
        buffer.append("import android.support.v4.app.*;\r\n");
        // The single-type import overrides the on-demand imports, so the name Fragment means the
        // support class rather than android.app.Fragment, both of which the wildcards would
        // otherwise make visible.
        buffer.append("import android.support.v4.app.Fragment;\r\n");
        buffer.append("import com.handmark.pulltorefresh.library.PullToRefreshScrollView;\r\n");
        // A nested class is not brought in by android.widget.*, so this import is what lets the
        // bare name LayoutParams resolve, to RelativeLayout's version.
        buffer.append("import android.widget.RelativeLayout.LayoutParams;\r\n");
        buffer.append("\r\n");
        return buffer.toString();
    }
    
    /**
     * 为类生成public interface
     */
    private static String getPublicInterface() {
        StringBuffer buffer = new StringBuffer();
        // Leaves the interface brace open; main appends the matching "}" after all classes.
        buffer.append("public interface "+ CLASS_NAME_PREFIX + " {\r\n\r\n");        
        return buffer.toString();
    }
    
    /**
     * 将生成的代码写入java文件
     */
    private static void writeFile(StringBuffer content, String packageName, String fileName) {
        // A null package or file name is only logged; nothing is written and no exception is
        // thrown.
        if(packageName == null) {
            NKLog.e(TAG, "Package name is null, somethings wrong!!!");
        } else if(fileName == null) {
            NKLog.e(TAG, "File name is null, something wrong!!!");
        } else {
            // The path is relative to the working directory, giving
            // src/com/dravotra/sft/fresh/SS.java; the tool must run from the project root.
            StringBuffer filePath = new StringBuffer("src/");
            // 将包名的 "." 转换为文件路径 "/"
            filePath = filePath.append(packageName.replace(".", "/"));
            filePath = filePath.append("/" + fileName);
            // 先确保有没有旧的让人讨厌的自动生成的SS.java文件
            File oldFile = new File(filePath.toString());
            // If the old file cannot be deleted, the method returns and the stale file stays in
            // place.
            if(oldFile.exists()) {
                boolean result = oldFile.delete();
                if(!result) {
                    NKLog.e(TAG, "Delete old " + fileName + "failed!!!");
                    return;
                } else {
                    NKLog.o(TAG, "Delete old " + fileName + " success!!!");
                }
            }

            // 获取一个文件句柄
            File newFile = new File(filePath.toString());
            // No file is present at this point, because an existing one was either deleted above
            // or caused a return.
            if(!newFile.exists()) {
                try {
                    // 新建文件
                    newFile.createNewFile();
                    // 获取一个文件输出流
                    OutputStream os = new BufferedOutputStream(new FileOutputStream(newFile));
                    try {
                        // 将内容写入文件内
                        os.write(content.toString().getBytes());
                        os.flush();
                    } finally {
                        // Runs even when write or flush throws; that IOException then reaches the
                        // catch below together with any failure from createNewFile.
                        os.close();
                    }
                    NKLog.o(TAG, "Auto generate SS.java ok!!!");
                } catch(IOException e) {
                    // Failures are logged and not rethrown, so main still ends normally.
                    NKLog.t(e);
                    NKLog.e(TAG, "Auto generate SS.java failed!!!");
                }
            } 
        }
    }
    
    /**
     * File.list returns bare names, not paths, in no guaranteed order, so the order of the
     * generated classes follows the directory listing. Each matching name is added at most once.
     */
    private static List<String> getLayoutFileNames(String layoutPath) {
        // 获取当前目录下的所有布局文件的文件名并添加到列表内
        File layoutFile = new File(layoutPath);
        
        String[] filesList = layoutFile.list();
        
        List<String> tranLayoutList = 
                new LinkedList<String>();
        
        for(String layout : filesList) {
            for(String filter : FILTERS) {
                if(layout.startsWith(filter)) {
                    if(!tranLayoutList.contains(layout)) {
                        tranLayoutList.add(layout);
                    }
                }
            }
        }
        return tranLayoutList;
    }
    
    /**
     * Returns an empty string for a null or empty list, which leaves the interface with no
     * members. For "fresh_activity_login.xml" holding <Button android:id="@+id/btn_ok">, it emits
     * class FreshActivityLogin with "public Button mBtnOk;" and "mBtnOk =
     * (Button)activity.findViewById(R.id.btn_ok);".
     */
    private static String xml2Class(List<String> xmlList) {
        
        if(xmlList == null || xmlList.size() == 0) {
            if(DEBUG)NKLog.e(TAG, "XML file list is null or XML file list size is 0!!!");
            return "";
        }
        
        if(DEBUG)NKLog.o(TAG, "xmlList =" + xmlList);
        StringBuffer buffer = new StringBuffer();
        
        List<NKModel> models = null;
        
        for(String xml : xmlList) {
            
            String className = xmlName2ClassName(xml);
            
            // An activity class takes an Activity and sets its content view. The item, title bar
            // and navigation bar classes take an already inflated View. A name that matches none
            // of the prefixes produces no output.
            if(xml.startsWith(XML_FILTER_ACTIVITY)){
                // If parsing fails, getComponents returns an empty list, so the class is still
                // emitted but has no fields.
                models = getComponents(xml);
                buffer.append("\n\n\tpublic class " + className + " {  \n ");
                // 成员声明
                for(NKModel model : models) {
                    buffer.append("\n\t\t" + "public " 
                            + model.getClassName()+ " " 
                            + model.getComponentName() 
                            + ";");
                }
                
                buffer.append("\n\n\t\t" + "public " + className + "(Activity activity) {");
                // setContentView must come before the lookups, because the activity can only find
                // views after its layout has been inflated.
                buffer.append("\n\t\t\t" + "activity.setContentView(R.layout." + 
                        getLayoutIdInR(xml) +");\n");
                // 成员初始化
                for(NKModel model : models) {
                    buffer.append("\n\t\t\t" 
                            + model.getComponentName() + " = (" + model.getClassName() + ")" 
                            + "activity.findViewById(R.id." 
                            + model.getRidName() + ");");
                }
                buffer.append("\n\t\t}");
                buffer.append("\n\t}\n ");
            } else if (xml.startsWith(XML_FILTER_ITEM) 
                    || xml.startsWith(XML_FILTER_TITLEBAR) 
                    || xml.startsWith(XML_FILTER_NAVIBAR)) {
                
                buffer.append("\n\n\tpublic class " + className + " {  \n ");
                models = getComponents(xml);
                // 成员声明
                for(NKModel model : models) {
                    buffer.append("\n\t\t" + "public " 
                            + model.getClassName()+ " " 
                            + model.getComponentName() 
                            + ";");
                }
                // 成员初始化构造函数
                buffer.append("\n\n\t\t" + "public " + className + " (View convertView) {");
                
                for(NKModel component : models) {
                    buffer.append("\n\t\t\t" 
                            + component.getComponentName() 
                            + " = (" + component.getClassName() + ")" 
                            + "convertView.findViewById(R.id." + component.getRidName()+ ");");
                }
                buffer.append("\n\t\t}");
                buffer.append("\n\t}\n ");
            }
        }
        return buffer.toString();
    }
    
    /**
     * "fresh_item_order.xml" becomes "fresh_item_order", splits into three words and yields
     * "FreshItemOrder".
     */
    private static String xmlName2ClassName(String xmlName) {
        String[] names = getLayoutIdInR(xmlName).split("_");
        StringBuffer className = new StringBuffer();
        
        for(int i = 0; i < names.length; i ++) {
            className.append(firstLetterToUpper(names[i]));
        }
        return className.toString();
    }
    
    
    /**
     * "@+id/btn_ok" gives "btn_ok", then the words "btn" and "ok", then "mBtnOk". Callers only
     * pass values starting with "@+id/", so getIdInR never returns an empty string here.
     */
    private static String id2Name(String id) {
        if(id == null || id.length() == 0) {
            if(DEBUG)NKLog.e(TAG, "Id is null or id length is 0!!!");
            return null;
        } 
        String[] names = getIdInR(id).split("_");
        
        StringBuffer componentName = new StringBuffer();
        componentName.append("m");
        
        for(int i = 0; i < names.length; i ++) {
            componentName.append(firstLetterToUpper(names[i]));
        }
        return componentName.toString();
    }
    
    @SuppressLint("DefaultLocale")
    private static String firstLetterToUpper(String word) {
        // word must not be empty: substring(0, 1) throws StringIndexOutOfBoundsException on "",
        // which split produces from a leading or doubled underscore. toUpperCase uses the default
        // locale, which is what the SuppressLint annotation silences.
        return new StringBuilder(word.substring(0, 1).toUpperCase()).append(word.substring(1)).toString();
    }

    /**
     * 布局文件XML名201_pin_auth.xml转为R中ID:201_pin_auth
     */
    private static String getLayoutIdInR(String xmlName) {
        // The escaped dot and the $ anchor strip only a trailing ".xml" and leave the rest of the
        // name unchanged.
        return xmlName.replaceAll("\\.xml$", "");
    }
    
    /**
     * 获取@+id/中的id值
     */
    private static String getIdInR(String id) {
        // Any other form, such as "@id/x" without the plus, yields "". Callers require the "@+id/"
        // prefix, so views that only reference an id this way are never recorded.
        if(id.startsWith(ATTRIBUTE_ID_VALUE_PREFIX)) {
            id = id.substring(ATTRIBUTE_ID_VALUE_PREFIX.length());
        } else {
            id = "";
        }
        return id;
    }
    
    /**
     * Collects the root's own id first, then walks its direct children in document order. Repeated
     * ids are not merged; each occurrence adds its own entry.
     */
    @SuppressWarnings("unchecked")
    private static List<NKModel> xml2Models(Element root) {
        
        NKLog.e(TAG, "Root --------->> " + root.getName() + " --------->> ");
        
        List<NKModel> models = new LinkedList<NKModel>();
        
        List<Attribute> attributes = root.attributes();
        
        String name;
        String value;
        
        /**
         * 根节点遍历
         */
        int i = 0;
        for (Attribute attribute : attributes) {
            i ++;
            NKLog.e(TAG, "Root attribute" + " ID = " + i +" ==>>");
            NKLog.o(TAG, "\t\t" + " Attribute name :" + attribute.getName());
            NKLog.o(TAG, "\t\t" + " Attribute value :" + attribute.getValue());
            NKLog.o(TAG, "\t\t" + " Attribute nameSpacePrefix :" + attribute.getNamespacePrefix());
            NKLog.o(TAG, "\t\t" + " Attribute nameSpaceURI :" + attribute.getNamespaceURI());
            NKLog.e(TAG, "Root attribute" + " ID = " + i + " <<==\n");
            name = attribute.getName();
            value = attribute.getValue();
            // attribute.getName() is dom4j's local name, so "android:id" is matched as "id".
            if(name.equals("id") 
                    && value.startsWith(ATTRIBUTE_ID_VALUE_PREFIX)) {
                NKModel model = new NKModel();
                model.setComponentName(id2Name(value));
                // The tag name becomes the field type, so a custom view written with a fully
                // qualified tag produces a fully qualified type in the output.
                model.setClassName(root.getName());
                model.setRidName(getIdInR(value));
                models.add(model);
            }
        }
        
        NKLog.e(TAG, "Root <<--------- " + root.getName() + " <<---------\n");
        
        List<Element> elements = root.elements();
        /**
         * 根元素遍历
         */
        i = 0;
        // Only direct children are visited here; deeper elements are reached only through the
        // LAYOUTS recursion.
        for(Element element : elements) {
            i ++;
            NKLog.e(TAG, "Element" + " ID = " + i + " ==>> " + element.getName());

            boolean isSubLayout = false;
            
            for(String layout : LAYOUTS) {
                if(element.getName().equals(layout) ){
                    NKLog.e(TAG, "============>> SubLayout ============>>");
                    Element subRoot = element;
                    NKLog.e(TAG, ">>>>>>>>>>>>>>>>>>> SubLayout models >>>>>>>>>>>>>>>>>>> ");
                    List<NKModel> subLayoutModels = xml2Models(subRoot);
                    NKLog.e(TAG, "<<<<<<<<<<<<<<<<<<<< SubLayout models <<<<<<<<<<<<<<<<<<<< ");
                    models.addAll(subLayoutModels);
                    isSubLayout = true;
                    NKLog.e(TAG, "<<============ SubLayout <<============");
                    // Stops the scan after the first matching name, so each container is recursed
                    // into once.
                    break;
                }
            }
            
            if(!isSubLayout) {
                // 处理控件
                if(element.getName().equals("include")) {
                    NKLog.e(TAG, "**************>> Include **************>> ");
                    List<Attribute> includeAttributes = element.attributes();
                    int j = 0;
                    for(Attribute attribute : includeAttributes) {
                        j ++;
                        NKLog.o(TAG, "\t\t" + " Include attribute" + " ID =" + j + " ==>>");
                        NKLog.o(TAG, "\t\t" + " Attribute name :" + attribute.getName());
                        NKLog.o(TAG, "\t\t" + " Attribute value :" + attribute.getValue());
                        NKLog.o(TAG, "\t\t" + " Include attribute" + " ID =" + j + " <<==");
                        
                        name = attribute.getName();
                        value = attribute.getValue();
                        if(name.equals("layout")) {
                            // "@layout/fresh_titlebar" becomes "fresh_titlebar.xml". An included
                            // file whose name also matches a filter gets its own class too, so its
                            // fields appear in both classes.
                            String includeXmlName = getIncludeXmlName(value);
                            List<NKModel> includeComponents = getComponents(includeXmlName);
                            models.addAll(includeComponents);
                        }
                    }
                    NKLog.e(TAG, "<<************** Include <<**************");
                } else {
                    List<Attribute> elementAttributes = element.attributes();

                    int j = 0;

                    for(Attribute attribute : elementAttributes) {
                        j ++;
                        NKLog.e(TAG, "\t" + " Element" + " ID = "+ i + "  attribute ID = "+ j +" ==>> ");
                        NKLog.o(TAG, "\t\t" + " Attribute name :" + attribute.getName());
                        NKLog.o(TAG, "\t\t" + " Attribute value :" + attribute.getValue());
                        NKLog.e(TAG, "\t" + " Element" + " ID = "+ i + "  attribute ID = "+ j +" <<==\n");
                       
                        name = attribute.getName();
                        value = attribute.getValue();
                        if(name.equals("id") 
                                && value.startsWith(ATTRIBUTE_ID_VALUE_PREFIX)) {
                            NKModel model = new NKModel();
                            model.setComponentName(id2Name(value));
                            model.setClassName(element.getName());
                            model.setRidName(getIdInR(value));
                            models.add(model);
                        }
                    }
                }
                NKLog.e(TAG, "Element" + " ID = " + i + " <<==  " + element.getName() + "\n");  
            }
        }
        
        return models;
    }
    
    /**
     * Returns null only for a null name. A parse failure returns the empty list created before the
     * try, because list is replaced only after a successful read.
     */
    private static List<NKModel> getComponents(String xmlName) {
        
        List<NKModel> list = null;
        
        if(xmlName == null) {
            NKLog.e(TAG, "No such file!!!");
            return list;
        }
        
        list = new LinkedList<NKModel>();   
        
        NKLog.e(TAG, ">>>>>>>>>>>>>>>>>>>> " + xmlName + " >>>>>>>>>>>>>>>>>>>>");
        
        // 读层布局为文档读取器
        SAXReader reader = new SAXReader();
        
        try {
            // Reads the file from res/layout relative to the working directory, the same as
            // getLayoutFileNames.
            Document doc = reader.read(new File(RES_LAYOUT + "/" +xmlName));
            // 获取根节点元素
            Element root = doc.getRootElement();
            list = xml2Models(root);
        } catch (DocumentException e) {
            // The exception is printed and swallowed, so one broken layout does not stop the other
            // classes from being generated.
            e.printStackTrace();
        }
        
        NKLog.e(TAG, "<<<<<<<<<<<<<<<<<<<< " + xmlName + " <<<<<<<<<<<<<<<<<<<<\n");
        
        return list;
    }
    
    private static String getIncludeXmlName(String value) {
        // Assumes value starts with "@layout/": its first eight characters are cut off without
        // being checked, and ".xml" is appended.
        String xmlName = value.substring("@layout/".length())+".xml";
        NKLog.o(TAG, "Include layout == " + xmlName);
        return xmlName;
    }   
    
}
