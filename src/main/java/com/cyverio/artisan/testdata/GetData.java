/*
 * Builds small hard-coded sample lists of banners, categories, artisans, labels, image addresses
 * and businesses, each from a counted loop whose index picks one of a few fixed entries. Two
 * converters map a numeric sex code or a classification id string to display text, and they return
 * an empty string for anything unrecognized. Nothing is fetched or cached, and every method is
 * static, so the methods can be called in any order.
 */
package com.cyverio.artisan.testdata;

import com.cyverio.artisan.model.ArtisanCategory;
import com.cyverio.artisan.model.Banner;
import com.cyverio.artisan.model.Bussiness;

import java.util.ArrayList;

public class GetData {

    //轮播图
    public  static ArrayList<Banner> bannerlist(){
        // A new list is built on every call, so callers may modify it without affecting later
        // calls.
        ArrayList<Banner> banners=new ArrayList<>();
        for(int i=0;i<3;i++){
            Banner banner=new Banner();
            // There are three branches, one per loop index. Each title gets the index appended,
            // giving suffixes 0, 1 and 2, and the first and third banners share a target address.
            if(i==0){
                banner.setImage("http://cdn.sample-media.example/admin/ad/2017-02-28/366489c36e1c62f0a5ac174fd33f9c99b37ce69f.jpg");
                banner.setTitle("匠客街banner"+i);
                banner.setUrl("http://sample-shop.example/app/shops/banner20170224");

            }else if(i==1){
                banner.setImage("http://cdn.sample-media.example/admin/ad/2017-02-28/bd373980858c85825ee5a14e6ad90711ce1fc3c1.jpg");
                banner.setTitle("匠客街banner"+i);
                banner.setUrl("http://www.sample-shop.example/app/shops/banner20170227");
            }else{
                banner.setImage("http://cdn.sample-media.example/imgs/admin/ad/hefei/banner_home/hf.jpg");
                banner.setTitle("匠客街banner"+i);
                banner.setUrl("http://sample-shop.example/app/shops/banner20170224");
            }
           banners.add(banner);
        }
        return banners;
    }
    //分类数据
    public  static ArrayList<ArtisanCategory> categorylist(){
        ArrayList<ArtisanCategory> categorys=new ArrayList<>();

        // The loop runs five times but yields only three distinct entries. Indices 0 and 1 get
        // their own values, and indices 2, 3 and 4 all fall to the else branch, so the last three
        // categories are identical.
        for(int i=0;i<5;i++){
            ArtisanCategory category=new ArtisanCategory();
            if(i==0){
                category.setImage("http://cdn.sample-media.example/admin/ad/2017-02-28/366489c36e1c62f0a5ac174fd33f9c99b37ce69f.jpg");
                category.setCat_name("雕刻匠");
                category.setIcon("http://sample-shop.example/app/shops/banner20170224");

            }else if(i==1){
                category.setImage("http://cdn.sample-media.example/admin/ad/2017-02-28/bd373980858c85825ee5a14e6ad90711ce1fc3c1.jpg");
                category.setCat_name("水墨画匠");
                category.setIcon("http://www.sample-shop.example/app/shops/banner20170227");
            }else{
                category.setImage("http://cdn.sample-media.example/imgs/admin/ad/hefei/banner_home/hf.jpg");
                category.setCat_name("紫砂制匠");
                category.setIcon("http://sample-shop.example/app/shops/banner20170224");
            }
            categorys.add(category);
        }
        return categorys;
    }
    //匠人数据
    public  static ArrayList<ArtisanCategory> masterlist(){
        // Artisan entries reuse the category model with the same three image, name and icon sets.
        ArrayList<ArtisanCategory> masters=new ArrayList<>();

        for(int i=0;i<7;i++){
            ArtisanCategory category=new ArtisanCategory();
            // The seven indices cycle through the three sets: 0 and 3 take the first, 1 and 4 the
            // second, and 2, 5 and 6 the third.
            if(i==0||i==3){
                category.setImage("http://cdn.sample-media.example/admin/ad/2017-02-28/366489c36e1c62f0a5ac174fd33f9c99b37ce69f.jpg");
                category.setCat_name("雕刻匠");
                category.setIcon("http://sample-shop.example/app/shops/banner20170224");

            }else if(i==1||i==4){
                category.setImage("http://cdn.sample-media.example/admin/ad/2017-02-28/bd373980858c85825ee5a14e6ad90711ce1fc3c1.jpg");
                category.setCat_name("水墨画匠");
                category.setIcon("http://www.sample-shop.example/app/shops/banner20170227");
            }else{
                category.setImage("http://cdn.sample-media.example/imgs/admin/ad/hefei/banner_home/hf.jpg");
                category.setCat_name("紫砂制匠");
                category.setIcon("http://sample-shop.example/app/shops/banner20170224");
            }
            masters.add(category);
        }
        return masters;
    }

    public  static ArrayList<String> lablelists(){
        ArrayList<String> labels=new ArrayList<>();
        // Each index matches exactly one if, so the result holds three labels in index order; a
        // larger loop bound would add nothing.
        for(int k=0;k<3;k++){
            if(k==0){
               labels.add("职业画师");
            }
            if(k==1){
                labels.add("草书大师");
            }
            if(k==2){
                labels.add("狂草大师");
            }
        }


        return labels;
    }

    public  static ArrayList<String> lablelists2(){
        ArrayList<String> labels=new ArrayList<>();
        // Indices 0 to 2 get distinct labels, and indices 3 to 9 all take the else branch, so the
        // ten-item list ends with seven copies of the same label.
        for(int k=0;k<10;k++){
            if(k==0){
                labels.add("画师");
            }else if(k==1){
                labels.add("草书家");
            }else if(k==2){
                labels.add("狂草家");
            }else{
                labels.add("印象派");
            }
        }
        return labels;
    }
    public  static ArrayList<String> imageLists(){
        ArrayList<String> images=new ArrayList<>();
        // Yields the same three image addresses, in the same order, that bannerlist assigns to its
        // banners.
        for(int k=0;k<3;k++){
            if(k==0){
                images.add("http://cdn.sample-media.example/admin/ad/2017-02-28/366489c36e1c62f0a5ac174fd33f9c99b37ce69f.jpg");
            }
            if(k==1){
                images.add("http://cdn.sample-media.example/admin/ad/2017-02-28/bd373980858c85825ee5a14e6ad90711ce1fc3c1.jpg");
            }
            if(k==2){
                images.add("http://cdn.sample-media.example/imgs/admin/ad/hefei/banner_home/hf.jpg");
            }

        }

        return images;
    }
    public  static ArrayList<Bussiness> bussinesslist(){
        ArrayList<Bussiness> bussinesslist=new ArrayList<>();
        for(int i=0;i<3;i++){
            Bussiness bussiness=new Bussiness();
            // Mirrors bannerlist, except that the link address is stored through setName rather
            // than a URL setter.
            if(i==0){
                bussiness.setImg("http://cdn.sample-media.example/admin/ad/2017-02-28/366489c36e1c62f0a5ac174fd33f9c99b37ce69f.jpg");
                bussiness.setTitle("匠客街banner"+i);
                bussiness.setName("http://sample-shop.example/app/shops/banner20170224");

            }else if(i==1){
                bussiness.setImg("http://cdn.sample-media.example/admin/ad/2017-02-28/bd373980858c85825ee5a14e6ad90711ce1fc3c1.jpg");
                bussiness.setTitle("匠客街banner"+i);
                bussiness.setName("http://www.sample-shop.example/app/shops/banner20170227");
            }else{
                bussiness.setImg("http://cdn.sample-media.example/imgs/admin/ad/hefei/banner_home/hf.jpg");
                bussiness.setTitle("匠客街banner"+i);
                bussiness.setName("http://sample-shop.example/app/shops/banner20170224");
            }
            bussinesslist.add(bussiness);
        }
        return bussinesslist;
    }

    public static String convertSex(int tag){
        // Any code other than 0, 1 or 2, for example 3 or -1, leaves this empty string as the
        // result.
        String sex="";
        switch (tag) {
            case 0:
                // 0 means undisclosed, 1 male and 2 female.
                sex="保密";
                break;
            case 1:
                sex="男";
                break;
            case 2:
                sex="女";
                break;
        }
        return sex;
    }

    public static String convertClassify(String classifyId) {
        // Unmatched ids, including near matches such as "03" or " 3", return this empty string.
        String classify = "";
        // Matching is by exact string equality; a null id throws NullPointerException, because a
        // String switch calls hashCode on it first.
        switch (classifyId) {
            case "3":
                classify = "巧匠";
                break;
            case "2":
                classify = "能工";
                break;
            case "4":
                classify = "艺师";
                break;
            case "877":
                classify = "匠饰";
                break;
            case "878":
                classify = "居家";
                break;
            case "874":
                classify = "匠食";
                break;
            case "876":
                classify = "匠艺";
                break;
            case "1082":
                classify = "好茶";
                break;
        }
        return classify;
    }
}
